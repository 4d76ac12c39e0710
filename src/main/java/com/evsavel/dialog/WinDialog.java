/*
 * A RelativeLayout that shows a win screen with a native ad. initView inflates a container plus
 * one of eight style layouts chosen by adStyle, finds the ad views, and shows or hides the ad
 * words based on remote config. A task posted to run after attachment fetches a cached
 * game-placement ad. loadAdContent then fills the title, icon, cover and ad-choices view, and
 * registers clicks either through the Admob content view or through AdsManager. It finishes by
 * recording an impression and a show event. The reward source labels both click and show tracking.
 */
package com.evsavel.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.evsavel.AdCallback;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.categories.Admob;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.adslibrary.util.CommonUtils;
import com.evsavel.adslibrary.widget.AdStyle;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.common.track.TrackCenter;
import com.evsavel.common.util.ImageUtils;
import com.evsavel.gameservice.service.user.pojo.AdsConstant;
import com.evsavel.gameservice.service.user.pojo.RemoteConfig;

import java.util.ArrayList;

public class WinDialog extends RelativeLayout {


    private Context mContext = null;

    private ImageView mAdCoverIv = null;
    private ImageView mAdIconIv = null;
    private TextView mAdTitleTv = null;
    private View mWinDialogButLl = null;

    private LinearLayout mAdChoiceLl = null;

    /**
     * Empty until setRewardFrom is called; it is appended to "BigWin_" in tracking labels.
     */
    private String mRewardFrom = "";

    private NativeContentAdView nativeContentAdView = null;

    /**
     * Only read in initView, which runs inside the constructor.
     */
    private String adStyle = AdStyle.big_win_big;

    /**
     * Passed to AdsManager as the click area for ads that are not from Admob.
     */
    private View clickBlock;

    /**
     * The XML constructor keeps the default big style.
     */
    public WinDialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView();
    }

    /**
     * adStyle is assigned before initView so that the requested layout gets inflated.
     */
    public WinDialog(Context context,String adStyle) {
        super(context);
        mContext = context;
        this.adStyle = adStyle;
        initView();
    }

    /**
     * Has no effect on a view that is already built, because the layout was chosen in the
     * constructor.
     */
    public void setAdStyle(String adStyle){
        this.adStyle = adStyle;
    }

    public void setRewardFrom(String rewardFrom) {
        mRewardFrom = rewardFrom;
    }


    private void loadSo() {
        CommonUtils.displaySoAdView(getContext(), findViewById(R.id.rl_hide_ad_layout), AdsConstant.SO_WIN_DIALOG_PREFIX);
    }


    private void loadAdContent(final ReformedNativeAd reformedNativeAd) {

        // A null ad from the fetch leaves the views as inflated and records nothing.
        if (reformedNativeAd != null) {

            reformedNativeAd.setOnAdClickListener(new ReformedNativeAd.AdClickListener() {
                @Override
                public void onClick() {
                    // Click tracking reads mRewardFrom at click time, so a later setRewardFrom
                    // still shows up in the label.
                    TrackCenter.getInstance().onNativeAdClick("BigWin_" + mRewardFrom, reformedNativeAd);
                }
            });
            mAdTitleTv.setText(reformedNativeAd.getTitle());

            ImageUtils.fetchPicWithoutCache(mContext, reformedNativeAd.getIconUrl(), R.drawable.placeholdericon, mAdIconIv);
            ImageUtils.fetchPicWithoutCache(mContext, reformedNativeAd.getCoverUrl(), R.drawable.ad_placeholder, mAdCoverIv);

            {
                // Cleared first so a previous ad's choices view does not pile up next to the new
                // one.
                mAdChoiceLl.removeAllViews();
                View adsChoiceView = reformedNativeAd.getAdChoicesView();
                if (adsChoiceView != null) {
                    mAdChoiceLl.addView(adsChoiceView);
                    mAdChoiceLl.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE instead of GONE keeps the container's space, so the layout does
                    // not shift.
                    mAdChoiceLl.setVisibility(View.INVISIBLE);
                }
            }

            // Admob ads are bound through the NativeContentAdView with headline, body and
            // call-to-action views; other platforms go through AdsManager with four clickable
            // views and the click block.
            if(reformedNativeAd.getAdsPlatform()== AdsPlatform.Admob){
                nativeContentAdView.setNativeAd(((Admob) reformedNativeAd).getNativeAd());
                nativeContentAdView.setHeadlineView(mAdTitleTv);
                nativeContentAdView.setBodyView(mAdCoverIv);
                nativeContentAdView.setCallToActionView(mWinDialogButLl);
            }else {
                ArrayList<View> viewList = new ArrayList<View>();
                viewList.add(mAdTitleTv);
                viewList.add(mWinDialogButLl);
                viewList.add(mAdIconIv);
                viewList.add(mAdCoverIv);
                AdsManager.getInstance().registerViewForInteraction(reformedNativeAd,clickBlock, viewList);
            }

            // Impression and show tracking run only for a non-null ad, after the views are bound.
            AdsManager.getInstance().impressNativeAd(reformedNativeAd);
            TrackCenter.getInstance().onNativeAdShow("BigWin_"+mRewardFrom,reformedNativeAd);
        }
    }

    private void initView() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.win_dialog_container, this);
        // Stays 0 when adStyle is null or matches none of the eight names.
        int style = 0;

        if(AdStyle.big_win_big.equals(adStyle)){
            style = R.layout.win_style_big;
        }else if(AdStyle.big_win_huge.equals(adStyle)){
            style = R.layout.win_style_huge;
        }else if(AdStyle.big_win_parrot.equals(adStyle)){
            style = R.layout.win_style_parrot;
        }else if(AdStyle.big_win_cat.equals(adStyle)){
            style = R.layout.win_style_cat;
        }else if(AdStyle.big_win_flower.equals(adStyle)){
            style = R.layout.win_style_flower;
        }else if(AdStyle.big_win_dog.equals(adStyle)){
            style = R.layout.win_style_dog;
        }else if(AdStyle.big_win_boy.equals(adStyle)){
            style = R.layout.win_style_boy;
        }else if(AdStyle.big_win_girl.equals(adStyle)){
            style = R.layout.win_style_girl;
        }

        // Inflated into the container root, so the findViewById calls below can find its views.
        LayoutInflater.from(getContext()).inflate(style, rootView);


        {
            mAdTitleTv = findViewById(R.id.tv_ad_name);
        }

        {
            mAdIconIv = findViewById(R.id.iv_ad_icon);
            mAdCoverIv = findViewById(R.id.iv_ad_cover);
            mAdChoiceLl = findViewById(R.id.win_dialog_ad_choices_container);

            nativeContentAdView = findViewById(R.id.nativeContentAdView);

            mWinDialogButLl = findViewById(R.id.btn_ad_entry);

            clickBlock = findViewById(R.id.click_block);

            RemoteConfig remoteConfig = DataCenter.getInstance().getRemoteConfig();
            // Ad words show unless remote config has UI parameters with isNotShowAdWords set; when
            // there are no UI parameters, they show.
            findViewById(R.id.win_dialog_ad_words_ll).setVisibility(remoteConfig.uiParamsConfig==null||!remoteConfig.uiParamsConfig.isNotShowAdWords?VISIBLE:GONE);
        }



        // Fetched from the cache-enabled "game" placement once the view is attached, so the
        // reward source set after construction tags the show; the callback binds the ad into the
        // views found above.
        post(new Runnable() {
            @Override
            public void run() {
                AdsManager.getInstance().fetchAdWithType(AdsConstant.GAME,AdsManager.FETCH_TYPE_WITH_CACHE,new AdCallback<ReformedNativeAd>() {
                    @Override
                    public void handle(ReformedNativeAd reformedNativeAd) {
                        loadAdContent(reformedNativeAd);
                    }
                });
            }
        });

        // Runs right away during construction, before the posted ad fetch.
        loadSo();
    }
}
