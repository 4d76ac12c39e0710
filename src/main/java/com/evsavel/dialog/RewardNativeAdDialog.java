/*
 * A full-screen dialog that cannot be cancelled; it shows a native ad and reveals its close button
 * after three seconds. Set the reward source, placement key and style before the dialog is first
 * created, because onCreate reads them once to configure the NativeAdView and load the ad.
 */
package com.evsavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.util.CommonUtils;
import com.evsavel.adslibrary.widget.NativeAdView;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.gameservice.service.user.pojo.AdsConstant;
import com.evsavel.gameservice.service.user.pojo.UiParamsConfig;

public class RewardNativeAdDialog extends Dialog {
    private String rewardFrom;
    /**
     * Uses the game placement when setPlacementKey is never called.
     */
    private String placementKey = AdsConstant.GAME;

    public RewardNativeAdDialog(Context context) {
        super(context, R.style.special_offer_dialog_style);
    }

    public void setRewardFrom(String rewardFrom){
        this.rewardFrom = rewardFrom;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    /**
     * Null unless set, and passed as is to the ad view.
     */
    private String adStyle;
    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_native_ad);

        Window mWindow = getWindow();
        if(mWindow!=null){
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Back presses and outside touches do nothing, so the delayed close button is the only
        // built-in way out.
        setCancelable(false);

        initView();
    }

    private void initView(){
        // the close button only shows up after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looked up inside the delayed task, which runs 3000 ms after initView.
                View mCloseIv = findViewById(R.id.win_dialog_close_iv);
                mCloseIv.setVisibility(View.VISIBLE);
                mCloseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RewardNativeAdDialog.this.dismiss();

                    }
                });
                // The progress view is hidden in the same step, so only the close button remains.
                findViewById(R.id.win_dialog_close_progress).setVisibility(View.GONE);
            }
        }, 3000);

        NativeAdView nativeAdView= findViewById(R.id.test_native_ad);
        // Ad words are shown unless the remote config turns them off; a config without UI
        // parameters shows them, as in WinDialog.
        UiParamsConfig uiParamsConfig = DataCenter.getInstance().getRemoteConfig().uiParamsConfig;
        // Loads with the cached fetch type and no callback, so this dialog never learns whether
        // the ad loaded; rewardFrom becomes the ad tag.
        nativeAdView.setShowAdWords(uiParamsConfig == null || !uiParamsConfig.isNotShowAdWords)
                .setAdStyle(adStyle)
                .setPlacementKey(placementKey).setAdTag(rewardFrom)
                .loadAd(AdsManager.FETCH_TYPE_WITH_CACHE,null);

        // Passes the rl_hide_ad_layout view and SO_REWARD_PREFIX to CommonUtils.displaySoAdView,
        // separately from the native ad above.
        CommonUtils.displaySoAdView(getContext(), findViewById(R.id.rl_hide_ad_layout), AdsConstant.SO_REWARD_PREFIX);
    }
}
