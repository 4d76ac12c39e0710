/*
 * Drives one cold start under Robolectric. Building the launcher activity must fill the SDK cache
 * with the formal server, client name and version, request the notification permission, and start
 * advancing the loading arc. A login request through GiftAccountBridge must be answered with
 * device info. LoginSucceed must then end the loading screen and remove the arc. A second start,
 * with the permission already granted, must not ask again. State lives in singletons such as
 * MobileSDKInitalCache and DataCenter, so the steps depend on their order.
 */
package com.evsavel;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.bridge.GiftAccountBridge;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.common.util.RestUtil;
import com.evsavel.common.widget.loadingprogress.ArcProgress;
import com.evsavel.gameservice.base.MobileSDKInitalCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as README runs it: Android starts the launcher, Unity asks for the device info,
 * logs in and is told when the loading screen ends. Prints what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAndLogsIn() {
        // Sends Robolectric's log output to stdout, so the run prints what was exchanged.
        ShadowLog.stream = System.out;
        CustomUnityPlayerActivity activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        assertEquals(RestUtil.Param.FORMAL_SERVER_URL, MobileSDKInitalCache.getInstance().getServerAddress());
        assertEquals("gift3", MobileSDKInitalCache.getInstance().getClientName());
        assertEquals("1.0", MobileSDKInitalCache.getInstance().getVersionName());
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Moves the paused main looper forward one second so delayed posts run. The progress check
        // below depends on at least one of them having run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(findArc(content).getProgress() > 0);

        // Set before the login request, so the reply's device_id and name are built from this
        // value: a1b2c3 and a1b2c3_com.evsavel.adslibrary.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        GiftAccountBridge bridge = new GiftAccountBridge();
        bridge.OnCreate("{\"action\":\"login\"}");
        String reply = Unity.awaitMessage("GeneralBridges._PlatformCallback ");
        // The reply carries a prefix before its JSON, so parsing starts at the first brace.
        JsonObject replyJson = JsonParser.parseString(reply.substring(reply.indexOf('{'))).getAsJsonObject();
        assertEquals("{\"action\":\"login\"}", replyJson.get("req").getAsString());
        JsonObject device = JsonParser.parseString(
                replyJson.getAsJsonObject("resp").get("data").getAsString()).getAsJsonObject();
        assertFalse(device.get("advertiseId").getAsString().isEmpty());
        assertEquals("a1b2c3", device.get("device_id").getAsString());
        assertEquals("a1b2c3_com.evsavel.adslibrary", device.get("name").getAsString());

        bridge.LoginSucceed(Unity.resource("user.json"), Unity.resource("config.json"));
        // Runs the main-thread work that LoginSucceed posted before the messages and the view tree
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Unity.messages().contains("GeneralBridges._OnLoadingAdsShowingCompleted "));
        assertEquals("u-1001", DataCenter.getInstance().getUserId());
        // Null here means no ArcProgress remains anywhere under the content view.
        assertEquals(null, findArc(content));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CustomUnityPlayerActivity restarted = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        // Because the permission was granted first, the new activity must skip the request, so no
        // request is recorded.
        assertNull(shadowOf(restarted).getLastRequestedPermission());
    }

    /**
     * Depth-first search in child order that returns the first ArcProgress found, or null when
     * there is none.
     */
    private static ArcProgress findArc(View view) {
        if (view instanceof ArcProgress) {
            return (ArcProgress) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ArcProgress found = findArc(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
