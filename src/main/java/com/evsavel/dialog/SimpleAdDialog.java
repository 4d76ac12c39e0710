/*
 * A full-screen dialog that cannot be cancelled; its content view comes from the caller, and a
 * native ad is loaded into that view. setAdHolder must be called before the dialog is shown: it
 * stores the view, starts the ad load and wires the close button straight away, and onCreate then
 * installs that view as the content. isAdLoaded becomes true once the load callback runs, whatever
 * value the callback passes.
 */
package com.evsavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.AdCallback;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.widget.NativeAdView;
import com.evsavel.gameservice.service.user.pojo.AdsConstant;

/**
 * to show ad bound to the content of the app, like win dialog;
 */

public class SimpleAdDialog extends Dialog {

    private View adHolder;

    /**
     * Read inside setAdHolder, so setAdTag must be called first; otherwise the ad goes out with an
     * empty tag.
     */
    private String adTag = "";


    private SimpleAdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SimpleAdDialog(@NonNull Context context) {
        this(context,R.style.special_offer_dialog_style);
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adHolder must already be set when the dialog is created.
        setContentView(adHolder);
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAdHolder(View baseAdHolder) {
        this.adHolder = baseAdHolder;
        initNativeAdView();
    }

    /**
     * Never reset to false, so once a callback arrives it stays true for the life of the dialog.
     */
    private boolean isNativeAdLoaded;

    private void initNativeAdView(){
        NativeAdView nativeAdView= adHolder.findViewById(R.id.test_native_ad);
        nativeAdView.setPlacementKey(AdsConstant.GAME)
                .setAdTag(adTag)
                .loadAd(AdsManager.FETCH_TYPE_WITH_CACHE, new AdCallback<Boolean>() {
                    @Override
                    public void handle(Boolean aBoolean) {
                        isNativeAdLoaded = true;
                    }
                });
        // The close button appears at once here, unlike the three-second delay in
        // RewardNativeAdDialog.
        adHolder.findViewById(R.id.win_dialog_close_progress).setVisibility(View.GONE);
        View closeIv = adHolder.findViewById(R.id.win_dialog_close_iv);
        closeIv.setVisibility(View.VISIBLE);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleAdDialog.this.dismiss();
            }
        });
    }

    public boolean isAdLoaded(){
        return isNativeAdLoaded;
    }
}
