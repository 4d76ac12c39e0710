/*
 * Each test starts a MockWebServer, builds the launcher activity, repoints the SDK at the server
 * through MobileSDK.initWithAppAuth, and logs in u-1001 through ReloginSucceed, so request paths
 * end with that user id. Tests then trigger bridge or UserService calls, take the recorded request
 * to check method, path, headers and body, and wait on a Unity message or a callback slot for the
 * answer. The SDK must be repointed after the activity is built, because the activity's start sets
 * the formal server address.
 */
package com.evsavel;

import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.adslibrary.R;
import com.evsavel.bridge.BSKBridge;
import com.evsavel.bridge.Gift3Bridge;
import com.evsavel.bridge.GiftAccountBridge;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.base.MobileSDK;
import com.evsavel.gameservice.network.ActionException;
import com.evsavel.gameservice.network.MobileHttpClient;
import com.evsavel.gameservice.service.user.UserService;
import com.evsavel.gameservice.service.user.pojo.AppInitParam;
import com.evsavel.gameservice.service.user.pojo.SimpleUserInfo;
import com.evsavel.gameservice.service.user.request.LoginRequest;
import com.evsavel.gameservice.service.user.response.LoginResponse;
import com.evsavel.gameservice.service.user.response.UpdateUsernameResp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Game-server calls of the bridges and UserService, against a MockWebServer that the app's
 * setting points the SDK at.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
    private static final String USER_ID = "u-1001";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The activity's start initialises the SDK with the formal address, which pointSdkAt then
        // replaces.
        Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
        pointSdkAt(server.url("/").toString());
        // An empty config is enough here, because only the user id matters for the paths.
        new GiftAccountBridge().ReloginSucceed(Unity.resource("user.json"), "{}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void pointSdkAt(String address) {
        MobileSDK.initWithAppAuth(new AppInitParam(Gift3Application.getInstance(), address, "gift3", false, "1.0"));
    }

    @Test
    public void gift3CallsPostToTheirPathsAndAnswerUnity() throws Exception {
        // Each row holds the bridge method name, the request JSON passed to it, the path prefix
        // before the user id, and an optional name=value pair the body must carry.
        String[][] calls = {
                {"refreshGameCenter", "{}", "/game_center/refresh_status/", null},
                {"playGame", "{\"game_id\":\"g7\",\"score\":42}", "/game_center/play_game/", "score=42"},
                {"refreshWalletStatus", "{}", "/wallet/refresh_status/", null},
                {"claimCard", "{\"card_type\":\"amazon\",\"worth\":\"5\"}", "/wallet/claim_card/", "card_type=amazon"},
                {"getCode", "{\"card_timestamp\":1700000000}", "/wallet/get_code/", "card_timestamp=1700000000"},
                {"getBigReward", "{}", "/game_center/get_big_reward/", null},
                {"refreshBonusChest", "{\"placement_id\":\"silver\"}", "/game/bonuschest/refresh/", "placement_id=silver"},
                {"unlockBonusChest", "{\"placement_id\":\"silver\"}", "/game/bonuschest/unlock_game/", "placement_id=silver"},
                {"doBonusChest", "{}", "/game/bonuschest/get_reward/", "placement_id=gold_chest"},
        };
        Gift3Bridge bridge = new Gift3Bridge();
        for (int i = 0; i < calls.length; i++) {
            String[] call = calls[i];
            // Each call gets its own numbered body so its reply can be matched: the call at index
            // 3 is answered with {"n":3}.
            server.enqueue(new MockResponse().setBody("{\"n\":" + i + "}"));
            // Reflection lets one loop call each bridge method by name with its request string.
            Gift3Bridge.class.getMethod(call[0], String.class).invoke(bridge, call[1]);

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            String body = request.getBody().readUtf8();
            // The expected access key is the md5 hex of the body concatenated with the md5 hex of
            // the salt string.
            String accessKey = DigestUtils.md5Hex(body + DigestUtils.md5Hex("YOUR_SIGNING_SALT"));
            assertEquals(call[0], "POST", request.getMethod());
            // For example, refreshGameCenter must hit
            // /game_center/refresh_status/u-1001?accesskey= followed by that hash.
            assertEquals(call[0], call[2] + USER_ID + "?accesskey=" + accessKey, request.getPath());
            assertEquals("gift3", request.getHeader("Client-Name"));
            assertEquals("1.0", request.getHeader("Client-Version"));
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            assertEquals("gift3", json.get("client_name").getAsString());
            assertEquals("1.0", json.get("client_version").getAsString());
            assertTrue(json.get("timestamp").getAsLong() > 0);
            if (call[3] != null) {
                // Splits a pair such as placement_id=silver into a name and a value. The body
                // field is compared as a string, so score 42 is checked as "42".
                String[] field = call[3].split("=");
                assertEquals(call[0], field[1], json.get(field[0]).getAsString());
            }

            // A final copy of i + 1 that the lambda can capture. The reply at index i must belong
            // to the i-th call.
            int count = i + 1;
            Unity.await(() -> replies("AddOn._PlatformCallback ").size() == count);
            JsonObject reply = replies("AddOn._PlatformCallback ").get(i);
            assertEquals(call[1], reply.get("req").getAsString());
            assertEquals("{\"n\":" + i + "}", reply.getAsJsonObject("resp").get("data").getAsString());
        }
    }

    @Test
    public void errorsReachUnityWithCodeAndMessage() throws Exception {
        // A 500 reply must reach Unity with code 500 and the error_999 text followed by "(500)".
        server.enqueue(new MockResponse().setResponseCode(500));
        new Gift3Bridge().refreshGameCenter("{\"try\":1}");
        Unity.await(() -> replies("AddOn._PlatformCallback ").size() == 1);
        JsonObject meta = replies("AddOn._PlatformCallback ").get(0).getAsJsonObject("resp").getAsJsonObject("meta");
        String error999 = Gift3Application.getInstance().getString(R.string.error_999);
        assertEquals(500, meta.get("code").getAsInt());
        assertEquals(error999 + "(500)", meta.get("error_message").getAsString());

        MockWebServer down = new MockWebServer();
        down.start();
        String address = down.url("/").toString();
        // A server started and stopped at once leaves an address where nothing listens. The next
        // call then fails to connect, and that failure must arrive as code -3 with error_3's
        // message.
        down.shutdown();
        pointSdkAt(address);
        new Gift3Bridge().refreshGameCenter("{\"try\":2}");
        Unity.await(() -> replies("AddOn._PlatformCallback ").size() == 2);
        meta = replies("AddOn._PlatformCallback ").get(1).getAsJsonObject("resp").getAsJsonObject("meta");
        assertEquals(-3, meta.get("code").getAsInt());
        assertEquals(Gift3Application.getInstance().getString(R.string.error_3), meta.get("error_message").getAsString());
    }

    @Test
    public void basketballSyncsSilentlyAndAnswersTheLeaderBoard() throws Exception {
        BSKBridge bridge = new BSKBridge();
        server.enqueue(new MockResponse().setBody("{\"is_new_highest_score\":true}"));
        bridge.syncScore(77);
        RecordedRequest sync = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(sync.getPath().startsWith("/tbc/leader_board/update_highest_score/" + USER_ID + "?accesskey="));
        assertEquals(77, JsonParser.parseString(sync.getBody().readUtf8()).getAsJsonObject().get("score").getAsInt());
        // syncScore answers no one, so the test waits for the client's running calls to drain
        // before checking that no Unity message was sent.
        Unity.await(() -> MobileHttpClient.getClient().dispatcher().runningCallsCount() == 0);
        assertTrue(Unity.messages().isEmpty());

        server.enqueue(new MockResponse().setBody("{\"no_highest_score\":false}"));
        bridge.leaderBoard("{\"board\":1}");
        RecordedRequest board = server.takeRequest(10, TimeUnit.SECONDS);
        // Unlike the other calls, the leader board read is a GET, and its path carries no access
        // key.
        assertEquals("GET", board.getMethod());
        assertEquals("/tbc/leader_board/highest_score/" + USER_ID, board.getPath());
        Unity.await(() -> replies("Platform_oc._PlatformCallback ").size() == 1);
        assertEquals("{\"no_highest_score\":false}",
                replies("Platform_oc._PlatformCallback ").get(0).getAsJsonObject("resp").get("data").getAsString());
    }

    @Test
    public void userServiceSendsItsBodiesAndParsesTheReplies() throws Exception {
        UserService userService = new UserService();
        // Shared slot: the callback stores either the result or the ActionException, and await
        // takes the value and clears the slot.
        AtomicReference<Object> result = new AtomicReference<>();

        server.enqueue(new MockResponse().setBody("{\"user\":{\"user_id\":\"u9\"},\"remote_config\":{\"misc_config\":{\"feedback_email\":\"a@b.c\"}}}"));
        // The advertising id comes from the supplier lambda and is sent under
        // device_info.advertise_id.
        userService.signUp(() -> "ad-id-1", new LoginRequest(), callback(result));
        // With no user id yet, sign-up posts to /user/no_user_id with action sign_in.
        JsonObject body = bodyOf(server.takeRequest(10, TimeUnit.SECONDS), "/user/no_user_id");
        assertEquals("sign_in", body.get("action").getAsString());
        assertEquals("ad-id-1", body.getAsJsonObject("device_info").get("advertise_id").getAsString());
        LoginResponse signedUp = await(result);
        assertEquals("u9", signedUp.fullyUserInfo.userId);
        assertEquals("a@b.c", signedUp.remoteConfig.miscConfig.feedbackEmail);

        server.enqueue(new MockResponse().setBody("{\"user\":{\"user_id\":\"u9\",\"coins\":5}}"));
        userService.loginWithExistedUser("u9", "ad-id-2", callback(result));
        body = bodyOf(server.takeRequest(10, TimeUnit.SECONDS), "/user/u9");
        assertEquals("ad-id-2", body.getAsJsonObject("device_info").get("advertise_id").getAsString());
        // The type argument sets the cast in await. An ActionException or the wrong response type
        // in the slot fails here with ClassCastException.
        assertEquals(5, this.<LoginResponse>await(result).fullyUserInfo.coins);

        server.enqueue(new MockResponse().setBody("{\"user\":{\"name\":\"new\"}}"));
        userService.updateUsername("u9", "old", "new", callback(result));
        body = bodyOf(server.takeRequest(10, TimeUnit.SECONDS), "/user/u9");
        assertEquals("update_user_name", body.get("action").getAsString());
        assertEquals("old", body.get("old_name").getAsString());
        assertEquals("new", body.get("new_name").getAsString());
        assertEquals("new", this.<UpdateUsernameResp>await(result).fullyUserInfo.name);

        server.enqueue(new MockResponse().setBody("{\"user\":{\"email\":\"e@x.y\"}}"));
        // The second constructor argument is sent as user.paypal_email, and the reply's email is
        // read back from fullyUserInfo.
        userService.updateUser("u9", new SimpleUserInfo("e@x.y", "p@x.y"), callback(result));
        body = bodyOf(server.takeRequest(10, TimeUnit.SECONDS), "/user/u9");
        assertEquals("update_user", body.get("action").getAsString());
        assertEquals("p@x.y", body.getAsJsonObject("user").get("paypal_email").getAsString());
        assertEquals("e@x.y", this.<LoginResponse>await(result).fullyUserInfo.email);
    }

    /**
     * Checks for POST and compares the path up to '?', which drops the access key query. A path
     * without '?' makes indexOf return -1, and substring then throws.
     */
    private static JsonObject bodyOf(RecordedRequest request, String path) {
        assertEquals("POST", request.getMethod());
        assertEquals(path, request.getPath().substring(0, request.getPath().indexOf('?')));
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    /**
     * Generic, so one helper serves every reply type, and both outcomes land in the same slot.
     */
    private static <T> Callback<T> callback(AtomicReference<Object> result) {
        return new Callback<T>() {
            @Override
            public void handle(T value) {
                result.set(value);
            }

            @Override
            public void exception(ActionException ex) {
                result.set(ex);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T await(AtomicReference<Object> result) {
        // Waits until a value arrives, then clears the slot so the next await cannot see this one.
        Unity.await(() -> result.get() != null);
        return (T) result.getAndSet(null);
    }

    /**
     * Collects the JSON part of each Unity message with the given prefix, in arrival order. The
     * prefix includes its trailing space, which is cut off along with it.
     */
    private static List<JsonObject> replies(String prefix) {
        List<JsonObject> replies = new ArrayList<>();
        for (String message : Unity.messages()) {
            if (message.startsWith(prefix)) {
                replies.add(JsonParser.parseString(message.substring(prefix.length())).getAsJsonObject());
            }
        }
        return replies;
    }
}
