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

import java.util.List;

/**
 * Binds a native ad into one ad layout. The layouts share the ids of their ad views; a view that a
 * layout lacks is skipped.
 */
public abstract class AdHolder {
    protected Context mContext;
    protected View mRootView;
    private boolean isShowFbAdSponsored = true;

    AdHolder(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
    }

    abstract List<View> getRegisterView();

    abstract void registerViewToAdmob(NativeContentAdView nativeContentAdView);

    abstract int getAdmobContentViewResId();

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
        setText(R.id.ad_title_tv, reformedNativeAd.getTitle());
        setText(R.id.ad_content_tv, reformedNativeAd.getDesc());
        setText(R.id.ad_action_tv, reformedNativeAd.getCall2Action());
        setImage(R.id.ad_icon_iv, reformedNativeAd.getIconUrl(), R.drawable.placeholdericon);
        setImage(R.id.ad_cover_iv, reformedNativeAd.getCoverUrl(), R.drawable.ad_placeholder);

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

    private void setText(int viewId, String text) {
        TextView textView = mRootView.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void setImage(int viewId, String url, int placeholderResId) {
        ImageView imageView = mRootView.findViewById(viewId);
        if (imageView != null) {
            ImageUtils.fetchPicWithoutCache(mContext, url, placeholderResId, imageView);
        }
    }
}
