/*
 * Drives each ad screen through the same bridge calls Unity makes, then checks what the user sees,
 * what Unity is told and what reaches the analytics endpoint. Each test starts the local servers,
 * builds the activity and replays the account bridge's start-up and login, so the ads come from
 * the offers that OfferServers returns. The screens load on other threads, so every check polls
 * through Unity.await, which also runs the main looper. Results come back as Unity log messages,
 * recorded offer pulls and recorded analytics requests.
 */
package com.evsavel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.adslibrary.categories.Weinisi;
import com.evsavel.adslibrary.widget.NativeAdView;
import com.evsavel.bridge.Gift3Bridge;
import com.evsavel.bridge.GiftAccountBridge;
import com.evsavel.bridge.GiftNativeAdsBridge;
import com.evsavel.dialog.SimpleAdDialog;
import com.evsavel.dialog.WinDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ad screens as Unity opens them, with ads from the Weinisi offer API (the other networks answer
 * no fill), set up from the stored config as after login.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdScreensTest {
    /**
     * Kept as a separate constant so one test can cut it out of ADS_CONFIG with replace; with
     * is_not_show_ad_words false, the cards show their ad words.
     */
    private static final String UI_PARAMS = "\"ui_params_config\":{\"is_not_show_ad_words\":false},";
    // MoPub is enabled first but has no placements, so it must be left out.
    private static final String ADS_CONFIG = "{" + UI_PARAMS
            + "\"native_ads_config\":{"
            + "\"fb\":{\"enable\":true,\"priority\":1,\"placement\":{\"game\":\"fb_game\"}},"
            + "\"mopub\":{\"enable\":true,\"priority\":0,\"config\":{\"ad_unit\":\"m\"}},"
            + "\"weinisi\":{\"enable\":true,\"priority\":2,\"placement\":{\"game\":\"w_game\","
            + "\"so_reward_1\":\"w_so_reward\",\"so_win_dialog_1\":\"w_so_win\"}}}}";

    /**
     * Started in setUp before the activity is built, so the proxy and trust-store properties it
     * sets are in place first; shut down after each test.
     */
    private final OfferServers servers = new OfferServers();
    private CustomUnityPlayerActivity activity;
    /**
     * The advertising id the app reports to Unity at start-up; the Weinisi test expects it as the
     * gaid of each pull.
     */
    private String advertiseId;

    @Before
    public void setUp() throws Exception {
        servers.start();
        activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        GiftAccountBridge bridge = new GiftAccountBridge();
        bridge.OnCreate("{}");
        // The trailing space makes the prefix match only the _PlatformCallback method, because
        // each message reads "object.method text".
        String reply = Unity.awaitMessage("GeneralBridges._PlatformCallback ");
        // Cutting at the first brace drops the "object.method " head and leaves the JSON payload.
        JsonObject replyJson = JsonParser.parseString(reply.substring(reply.indexOf('{'))).getAsJsonObject();
        // resp.data holds JSON as a string, so it is parsed a second time to reach advertiseId.
        advertiseId = JsonParser.parseString(replyJson.getAsJsonObject("resp").get("data").getAsString())
                .getAsJsonObject().get("advertiseId").getAsString();
        bridge.LoginSucceed(Unity.resource("user.json"), ADS_CONFIG);
    }

    @After
    public void tearDown() throws Exception {
        servers.shutdown();
    }

    @Test
    public void cardStylesShowTheirCardWithTheOfferUntilClosed() {
        // Insertion order matters: the loop below indexes cardColors by the number of cards
        // already shown, and that only lines up because the one style without a layout comes last.
        // The six layouts fill indexes 0 to 5, and the seventh card, card_unknown, skips the index
        // check.
        Map<String, Integer> cards = new LinkedHashMap<>();
        cards.put("card_coolblack", R.layout.native_ad_card_coolblack);
        cards.put("card_colorborder", R.layout.native_ad_card_colorborder);
        cards.put("card_cube", R.layout.native_ad_card_cube);
        cards.put("card_envelope", R.layout.native_ad_card_envelope);
        cards.put("card_mergedblack", R.layout.native_ad_card_mergedblack);
        cards.put("card_woody", R.layout.native_ad_card_woody);
        cards.put("card_unknown", null);
        List<Integer> cardColors = new ArrayList<>();
        for (Integer layout : cards.values()) {
            if (layout != null) {
                // Inflating with no parent returns the layout's own root, whose ColorDrawable
                // background is the color a shown card must carry.
                cardColors.add(backgroundColor(LayoutInflater.from(activity).inflate(layout, null)));
            }
        }
        int shown = 0;
        for (Map.Entry<String, Integer> card : cards.entrySet()) {
            new GiftNativeAdsBridge().showNativeAd("{\"adStyle\":\"" + card.getKey() + "\",\"from\":\"coins\"}");
            Dialog dialog = ShadowDialog.getLatestDialog();
            NativeAdView adView = dialog.findViewById(R.id.test_native_ad);
            // The offer arrives over the network, so the title is polled rather than read once.
            awaitText(adView, R.id.ad_title_tv, "Offer One");
            assertEquals("Play now", ((TextView) adView.findViewById(R.id.ad_content_tv)).getText().toString());
            assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_words_tv).getVisibility());
            int color = backgroundColor(adView.getChildAt(0));
            if (card.getValue() != null) {
                // The style name is the failure message, so a mismatch names the card.
                assertEquals(card.getKey(), cardColors.get(shown), Integer.valueOf(color));
            } else {
                // An unknown style only has to fall back to one of the known card backgrounds,
                // whichever one it is.
                assertTrue(cardColors.contains(color));
            }
            ImageView icon = adView.findViewById(R.id.ad_icon_iv);
            // The icon counts as loaded once its drawable holds a bitmap 96 pixels wide, decoded
            // from the picture the web server returns.
            Unity.await(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 96);
            ViewGroup hidden = dialog.findViewById(R.id.rl_hide_ad_layout);
            assertTrue(hidden.getChildAt(0) instanceof NativeAdView);

            View close = dialog.findViewById(R.id.win_dialog_close_iv);
            // The close button starts invisible and must turn visible within three seconds of
            // Robolectric main-looper time.
            assertEquals(View.INVISIBLE, close.getVisibility());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.VISIBLE, close.getVisibility());
            close.performClick();
            assertFalse(dialog.isShowing());
            shown++;
            // A final copy for the lambda. Messages build up across iterations, so after n closed
            // cards exactly n OnNativeAdFinished messages are expected.
            int finished = shown;
            Unity.await(() -> Unity.messages().stream()
                    .filter("GeneralBridges.OnNativeAdFinished "::equals).count() == finished);
        }
        // Analytics bodies carry the event as escaped JSON inside JSON, hence the backslash-quote
        // patterns. The tag comes from the "from" field, and placement w_game with platform
        // weinisi shows which entry served the ad.
        Unity.await(() -> servers.records.stream().anyMatch(record -> record.contains("native_ad_show")
                && record.contains("\\\"tag\\\":\\\"coins\\\"") && record.contains("\\\"placement_id\\\":\\\"w_game\\\"")
                && record.contains("\\\"ad_platform\\\":\\\"weinisi\\\"") && record.contains("\\\"user_id\\\":\\\"u-1001\\\"")));
    }

    @Test
    public void aCardShowsItsAdWordsWhenTheConfigHasNoUiParams() {
        // A relogin with UI_PARAMS removed leaves no ui_params_config at all, and the ad words
        // must still show.
        new GiftAccountBridge().ReloginSucceed(Unity.resource("user.json"), ADS_CONFIG.replace(UI_PARAMS, ""));
        new GiftNativeAdsBridge().showNativeAd("{\"adStyle\":\"card_cube\",\"from\":\"coins\"}");
        NativeAdView adView = ShadowDialog.getLatestDialog().findViewById(R.id.test_native_ad);
        awaitText(adView, R.id.ad_title_tv, "Offer One");
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_words_tv).getVisibility());
    }

    @Test
    public void aViewWithoutAnAdTypeShowsTheAd() {
        NativeAdView adView = new NativeAdView(activity);
        // setPlacementKey returns the view, so the load chains onto it with no ad type set.
        adView.setPlacementKey("game").loadAd(AdsManager.FETCH_TYPE_WITH_CACHE, null);
        awaitText(adView, R.id.ad_title_tv, "Offer One");
    }

    @Test
    public void winStyleShowsOverUnityOpensTheOfferAndHides() {
        new GiftNativeAdsBridge().showNativeAd("{\"adStyle\":\"big_win_cat\",\"from\":\"wheel\"}");
        // The win style is added into the activity's content view instead of being shown as a
        // Dialog, so it is found by a depth-first search of that tree.
        WinDialog winDialog = find(activity.findViewById(android.R.id.content), WinDialog.class);
        awaitText(winDialog, R.id.tv_ad_name, "Offer One");
        assertTrue(((ViewGroup) winDialog.findViewById(R.id.rl_hide_ad_layout)).getChildAt(0) instanceof NativeAdView);

        // Clicking the block starts an activity whose data is the offer's content URL from
        // OfferServers.offers.
        winDialog.findViewById(R.id.click_block).performClick();
        Intent opened = shadowOf(Gift3Application.getInstance()).getNextStartedActivity();
        assertEquals("https://play.example/offer1", opened.getDataString());
        // Both events carry the tag BigWin_wheel, which includes the "from" value; the show record
        // is checked without waiting, once the click record has arrived.
        Unity.await(() -> servers.records.stream().anyMatch(record -> record.contains("native_ad_click")
                && record.contains("BigWin_wheel")));
        assertTrue(servers.records.stream().anyMatch(record -> record.contains("native_ad_show")
                && record.contains("BigWin_wheel")));

        new GiftNativeAdsBridge().hideBigWinAd();
        // Hiding removes the view from the content tree; an invisible view would still be found.
        assertNull(find(activity.findViewById(android.R.id.content), WinDialog.class));
    }

    @Test
    public void playerBannerShowsTheAdAndHides() {
        new GiftNativeAdsBridge().showPlayerBannerAd("game");
        NativeAdView banner = find(activity.findViewById(android.R.id.content), NativeAdView.class);
        awaitText(banner, R.id.ad_title_tv, "Offer One");
        banner.performClick();
        assertEquals("https://play.example/offer1",
                shadowOf(Gift3Application.getInstance()).getNextStartedActivity().getDataString());

        new GiftNativeAdsBridge().hidePlayerBannerAd();
        assertNull(find(activity.findViewById(android.R.id.content), NativeAdView.class));
    }

    @Test
    public void coolDownDialogShowsTheGameAdAndCloses() {
        new Gift3Bridge().showCoolDownDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the main-looper tasks due within the next 100 ms before polling starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The search starts at the dialog's content view, where the game ad's title lives.
        awaitText(dialog.findViewById(android.R.id.content), R.id.ad_title_tv, "Offer One");
        dialog.findViewById(R.id.cooldown_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void simpleAdDialogLoadsItsAdAndCloses() {
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_native_ad, null);
        SimpleAdDialog dialog = new SimpleAdDialog(activity);
        // The inflated layout is handed to the dialog before show; its ad fields and close button
        // are then looked up in that same view.
        dialog.setAdHolder(content);
        dialog.show();
        Unity.await(dialog::isAdLoaded);
        awaitText(content, R.id.ad_title_tv, "Offer One");
        content.findViewById(R.id.win_dialog_close_iv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weinisiPullsOneOfferAndFailsWithoutAnAd() {
        // Login already made the app pull offers for w_game, so the first such pull is inspected
        // without loading anything here.
        Unity.await(() -> servers.pulls.stream().anyMatch(pull -> pull.contains("w_game")));
        String pull = servers.pulls.stream().filter(p -> p.contains("w_game")).findFirst().get();
        // Each pull is stored as "path body", so the path check ends with the separating space.
        assertTrue(pull.startsWith("/api/v1/nativeads/pulloffer "));
        JsonObject body = JsonParser.parseString(pull.substring(pull.indexOf('{'))).getAsJsonObject();
        // One offer per pull, and the gaid sent is the same id the app reported to Unity in setUp.
        assertEquals(1, body.get("count").getAsInt());
        assertEquals(advertiseId, body.get("gaid").getAsString());

        List<String> logged = new CopyOnWriteArrayList<>();
        // Captures OkHttp's log lines so the test can check that none of them contains the
        // advertising id.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override public void flush() {
            }

            @Override public void close() {
            }
        });
        // Each load below gets whatever offersResponse holds when its pull reaches the server: an
        // empty ads_list and a 500 both fail, and two offers load the first one.
        servers.offersResponse = new MockResponse().setBody("{\"data\":{\"ads_list\":[]}}");
        assertEquals("failed", load());
        servers.offersResponse = new MockResponse().setResponseCode(500);
        assertEquals("failed", load());
        servers.offersResponse = OfferServers.offers(servers.pictureUrl(), "https://play.example/offer1");
        assertEquals("loaded", load());
        assertTrue(logged.stream().noneMatch(line -> line.contains(advertiseId)));
        // With the stored advertising id replaced by an empty one, a load must fail even though
        // the server still answers with offers.
        AdsManager.getInstance().saveGoogleAdvertisingId("");
        assertEquals("failed", load());
    }

    /**
     * Builds a fresh Weinisi on placement w_direct, so the result belongs to this load alone, and
     * waits for the listener to fill the one-slot array. A loaded title other than Offer One comes
     * back as "loaded <title>", so a wrong offer shows up in the failing assertion.
     */
    private String load() {
        String[] result = new String[1];
        Weinisi weinisi = new Weinisi(activity, "w_direct");
        weinisi.setOnAdsLoadListener(new ReformedNativeAd.AdsLoadListener() {
            @Override
            public void onAdLoaded(ReformedNativeAd reformedNativeAd) {
                result[0] = "loaded " + reformedNativeAd.getTitle();
            }

            @Override
            public void onAdLoadFailed(ReformedNativeAd reformedNativeAd) {
                result[0] = "failed";
            }
        });
        weinisi.loadNativeAd("w_direct");
        Unity.await(() -> result[0] != null);
        return result[0].equals("loaded Offer One") ? "loaded" : result[0];
    }

    private static void awaitText(View root, int id, String text) {
        // Fails plainly on a missing root, not with a NullPointerException inside the polled
        // lambda.
        assertNotNull(root);
        Unity.await(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    private static int backgroundColor(View view) {
        // Throws ClassCastException if the background is not a plain color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, the first match
     * wins, and null means nothing in the tree matched.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
