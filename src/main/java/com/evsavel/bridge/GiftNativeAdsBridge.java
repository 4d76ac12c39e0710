/*
 * Handles native ad requests from Unity and posts every action to the UI thread of
 * UnityPlayer.currentActivity. showNativeAd parses an AdDisplayInfo JSON and picks how to present
 * the ad by substrings of adStyle. A style containing "card" opens a RewardNativeAdDialog that
 * reports "OnNativeAdFinished" to Unity when it closes. Otherwise, a style containing "win" goes
 * to the activity's big-win display. The banner calls and the big-win hide call go straight to
 * CustomUnityPlayerActivity, which the current activity is cast to.
 */
package com.evsavel.bridge;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.bridge.pojo.AdDisplayInfo;
import com.evsavel.dialog.RewardNativeAdDialog;
import com.unity3d.player.UnityPlayer;

/**
 * 原生广告接入相关路由
 */
public class GiftNativeAdsBridge extends Bridge {
    /**
     * Returns the same Unity target name as GiftAccountBridge, so both bridges send their messages
     * to one Unity object.
     */
    @Override
    protected String getBridgeName() {
        return "GeneralBridges";
    }

    public void showNativeAd(String showNativeAdJson) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the posted Runnable, so it runs on the UI thread along
                // with the display code.
                AdDisplayInfo showNativeAdReq = new Gson().fromJson(showNativeAdJson, AdDisplayInfo.class);
                // "card" is checked first, so a style such as "card_win" gets the dialog, and a
                // style containing neither substring shows nothing.
                if (showNativeAdReq.adStyle.contains("card")) {
                    RewardNativeAdDialog rewardNativeAdDialog = new RewardNativeAdDialog(UnityPlayer.currentActivity);
                    rewardNativeAdDialog.setAdStyle(showNativeAdReq.adStyle);
                    rewardNativeAdDialog.setRewardFrom(showNativeAdReq.rewardFrom);//钱好还是金币
                    rewardNativeAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Fires on any dismissal, so Unity gets "OnNativeAdFinished" however
                            // the dialog was closed.
                            callUnity("OnNativeAdFinished", "");
                        }
                    });
                    rewardNativeAdDialog.show();
                } else if (showNativeAdReq.adStyle.contains("win")) {
                    ((CustomUnityPlayerActivity) UnityPlayer.currentActivity).displayBigWinAd(showNativeAdReq);
                }
            }
        });
    }

    // 显示正在游戏的banner条
    public void showPlayerBannerAd(String key) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomUnityPlayerActivity) UnityPlayer.currentActivity).displayNativeBannerAd(key);
            }
        });
    }

    public void hidePlayerBannerAd() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomUnityPlayerActivity) UnityPlayer.currentActivity).hideNativeBannerAd();
            }
        });
    }

    public void hideBigWinAd() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomUnityPlayerActivity) UnityPlayer.currentActivity).hideBigWinAd();
            }
        });
    }

}
