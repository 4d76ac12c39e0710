/*
 * Each test builds the launcher activity, sends an OnCreate request through GiftAccountBridge and
 * waits for its reply before exercising a login outcome. LoginFail must show an alert carrying the
 * code's message, and its retry button must notify Unity. LoginSucceed followed by ReloginSucceed
 * must replace the user and rebuild the ad setup from native_ads_config, and a later config
 * without that key must leave the ads as they were.
 */
package com.evsavel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.R;
import com.evsavel.bridge.GiftAccountBridge;
import com.evsavel.bridge.pojo.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login jobs as Unity calls them: failure with retry, and a relogin that refreshes the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private GiftAccountBridge bridge;

    @Before
    public void setUp() {
        Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
        bridge = new GiftAccountBridge();
        bridge.OnCreate("{}");
        // Waits for the OnCreate answer so that it cannot interleave with the messages checked
        // later.
        Unity.awaitMessage("GeneralBridges._PlatformCallback");
    }

    @Test
    public void loginFailShowsTheCodesMessageAndRetryAsksUnityAgain() {
        bridge.LoginFail(500, "ignored");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message is built from the code, not from the passed text: 500 gives the error_999
        // string plus "(500)", and "ignored" never appears.
        String expected = Gift3Application.getInstance().getString(R.string.error_999) + "(500)";
        assertEquals(expected, shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry notice is posted to the main looper, so the looper is run before the message
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Unity.messages().contains("GeneralBridges._OnTryLoginAgain "));
    }

    @Test
    public void reloginStoresTheNewUserAndConfigAndRefreshesTheAds() {
        bridge.LoginSucceed(Unity.resource("user.json"), Unity.resource("config.json"));
        shadowOf(Looper.getMainLooper()).idle();
        // config.json makes so_reward_1 available and Admob the first platform.
        assertTrue(AdsManager.getInstance().isPlacementKeyAvailable("so_reward_1"));
        assertEquals(AdsPlatform.Admob, AdsManager.getInstance().getFirstPriorityPlatform());

        // fb, with priority 1, becomes the first platform and adds its bonus placement. Placements
        // from config.json are dropped rather than merged.
        bridge.ReloginSucceed("{\"user_id\":\"u-2002\"}", "{\"native_ads_config\":{"
                + "\"fb\":{\"enable\":true,\"priority\":1,\"placement\":{\"bonus\":\"fb_bonus\"}},"
                + "\"admob\":{\"enable\":false,\"priority\":0,\"placement\":{\"game\":\"admob_game\"}},"
                + "\"unity\":{\"enable\":true,\"priority\":0,\"placement\":{\"game\":\"unity_game\"}}}}");
        assertEquals("u-2002", DataCenter.getInstance().getUserId());
        assertTrue(AdsManager.getInstance().isPlacementKeyAvailable("bonus"));
        // The disabled and the unknown platform are left out.
        assertFalse(AdsManager.getInstance().isPlacementKeyAvailable("game"));
        assertFalse(AdsManager.getInstance().isPlacementKeyAvailable("so_reward_1"));
        assertEquals(AdsPlatform.Facebook, AdsManager.getInstance().getFirstPriorityPlatform());

        // A config without native_ads_config leaves the ads as they were.
        bridge.ReloginSucceed("{\"user_id\":\"u-2002\"}", "{\"misc_config\":{}}");
        assertTrue(AdsManager.getInstance().isPlacementKeyAvailable("bonus"));
    }
}
