package com.evsavel.adslibrary.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.categories.Admob;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.common.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a native ad into one ad layout. The layouts share the ids of their ad views; a view that a
 * layout lacks is skipped.
 */
public abstract class AdHolder {
    protected Context mContext;
    protected View mRootView;
    protected TextView mAdTitleTv;
    protected TextView mAdContentTv;
    protected TextView mAdActionTv;
    protected ImageView mAdIconIv;
    protected ImageView mAdCoverIv;
    private boolean isShowFbAdSponsored = true;

    AdHolder(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
        mAdTitleTv = rootView.findViewById(R.id.ad_title_tv);
        mAdContentTv = rootView.findViewById(R.id.ad_content_tv);
        mAdActionTv = rootView.findViewById(R.id.ad_action_tv);
        mAdIconIv = rootView.findViewById(R.id.ad_icon_iv);
        mAdCoverIv = rootView.findViewById(R.id.ad_cover_iv);
    }

    /**
     * The views of the layout that take the ad's clicks: title, icon, cover and action.
     */
    List<View> getRegisterView() {
        List<View> registerViewList = new ArrayList<>();
        for (View view : new View[]{mAdTitleTv, mAdIconIv, mAdCoverIv, mAdActionTv}) {
            if (view != null) {
                registerViewList.add(view);
            }
        }
        return registerViewList;
    }

    void registerViewToAdmob(NativeContentAdView nativeContentAdView) {
        nativeContentAdView.setHeadlineView(mAdTitleTv);
        nativeContentAdView.setBodyView(mAdContentTv);
        nativeContentAdView.setLogoView(mAdIconIv);
        nativeContentAdView.setCallToActionView(mAdActionTv);
    }

    int getAdmobContentViewResId() {
        return R.id.nativeContentAdView;
    }

    /**
     * Zero when the layout has no ad-words view.
     */
    abstract int getAdWordsResId();

    View getAdWordsView() {
        return getAdWordsResId() == 0 ? null : mRootView.findViewById(getAdWordsResId());
    }

    /**
     * Whether a Facebook ad's AdChoices view is shown.
     */
    void isShowFbAdSponsored(boolean isShow) {
        isShowFbAdSponsored = isShow;
    }

    void loadAdContent(ReformedNativeAd reformedNativeAd) {
        setText(mAdTitleTv, reformedNativeAd.getTitle());
        setText(mAdContentTv, reformedNativeAd.getDesc());
        setText(mAdActionTv, reformedNativeAd.getCall2Action());
        setImage(mAdIconIv, reformedNativeAd.getIconUrl(), R.drawable.placeholdericon);
        setImage(mAdCoverIv, reformedNativeAd.getCoverUrl(), R.drawable.ad_placeholder);

        ViewGroup adChoicesContainer = mRootView.findViewById(R.id.ad_choices_container);
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            View adChoicesView = reformedNativeAd.getAdChoicesView();
            // Only Facebook ads have an AdChoices view.
            boolean isShown = adChoicesView != null && isShowFbAdSponsored;
            if (isShown) {
                adChoicesContainer.addView(adChoicesView);
            }
            adChoicesContainer.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
        }

        if (reformedNativeAd.getAdsPlatform() == AdsPlatform.Admob) {
            NativeContentAdView nativeContentAdView = mRootView.findViewById(getAdmobContentViewResId());
            registerViewToAdmob(nativeContentAdView);
            nativeContentAdView.setNativeAd(((Admob) reformedNativeAd).getNativeAd());
        } else {
            AdsManager.getInstance().registerViewForInteraction(reformedNativeAd, mRootView, getRegisterView());
        }
        AdsManager.getInstance().impressNativeAd(reformedNativeAd);
    }

    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void setImage(ImageView imageView, String url, int placeholderResId) {
        if (imageView != null) {
            ImageUtils.fetchPicWithoutCache(mContext, url, placeholderResId, imageView);
        }
    }
}
