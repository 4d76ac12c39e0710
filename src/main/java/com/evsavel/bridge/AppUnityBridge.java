/*
 * Entry points that act on UnityPlayer.currentActivity and report under the Unity object name
 * "GeneralBridges". They cover event tracking, a rate-us dialog whose feedback button opens the
 * feedback email, clipboard copy, vibration and local reminder notifications. Clipboard copy and
 * vibration post their work to the activity's UI thread; the other methods run on the calling
 * thread.
 */
package com.evsavel.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evsavel.Gift3Application;
import com.evsavel.adslibrary.R;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.bridge.pojo.RemindNotifyInfo;
import com.evsavel.common.notify.LocalNotify;
import com.evsavel.common.track.TrackCenter;
import com.evsavel.common.util.EmailUtils;
import com.evsavel.common.util.LoggerUtils;
import com.evsavel.dialog.rateus.NewRateUsDialogFactory;
import com.evsavel.dialog.rateus.NewRateUsImproveDialog;
import com.evsavel.gameservice.base.MobileSDKInitalCache;
import com.unity3d.player.UnityPlayer;

public class AppUnityBridge extends Bridge {
    @Override
    protected String getBridgeName() {
        return "GeneralBridges";
    }

    public void onEvent(String eventId, String eventKey, String eventValue) {
        TrackCenter.getInstance().onEvent(eventId, eventKey, eventValue);
    }

    public void showRateUs() {
        NewRateUsDialogFactory.getInstance().createDialog(UnityPlayer.currentActivity, NewRateUsDialogFactory.DialogType.NewRateUsDialog);
        NewRateUsDialogFactory.getInstance().setOnClickListener(new NewRateUsImproveDialog.OnClickListener() {
            @Override
            public void FeedBackClick(View view) {
                feedback();
            }
        });
    }

    public void feedback() {
        // Builds an error email carrying the user id, version name, app name and the feedback
        // address from remote config. getRemoteConfig().miscConfig is dereferenced, so the remote
        // config must be loaded before this runs.
        EmailUtils.sendError(
                UnityPlayer.currentActivity,
                null,
                DataCenter.getInstance().getUserId(),
                MobileSDKInitalCache.getInstance().getVersionName(),
                Gift3Application.getInstance().getString(R.string.app_name),
                DataCenter.getInstance().getRemoteConfig().miscConfig.feedbackEmail
        );
    }

    public void copyTextToClipboard(final String text) {
        // A Toast needs a thread with a Looper, so the clipboard write and the confirmation are
        // posted to the UI thread together.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager =
                        (ClipboardManager)
                                UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", text);
                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(UnityPlayer.currentActivity, "Copied", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public void deviceShake() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The platform requires the VIBRATE permission for this call.
                Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
                //震动300毫秒
                vibrator.vibrate(300);
            }
        });
    }

    public void remindLocalNotify(String jsonParam) {
        //{time: "2133124566", remindType:"chest_full|forget_open_chest"}
        LoggerUtils.e("remindLocalNotify : " + jsonParam);
        // Gson returns null for a null or empty string, and reading time on the next line would
        // then throw.
        RemindNotifyInfo remindNotifyInfo = new Gson().fromJson(jsonParam, RemindNotifyInfo.class);
        long time = remindNotifyInfo.time;
        // Any remindType other than the two handled values is ignored. forget_open_chest is
        // scheduled at time + 1, so a given time of 100 becomes 101, one unit after a chest_full
        // reminder with the same time.
        if ("chest_full".equals(remindNotifyInfo.remindType)) {
            LocalNotify.remindChestFull(remindNotifyInfo.chestDesc, time);
        } else if ("forget_open_chest".equals(remindNotifyInfo.remindType)) {
            LocalNotify.remindForgetOpenChest(remindNotifyInfo.chestDesc, time + 1);
        }
    }

}
