package com.evsavel.adslibrary.widget;

import android.content.Context;
import android.view.View;

import com.evsavel.adslibrary.R;

/**
 * Holder of the banner layouts (banner_ad, simple_banner_ad).
 */
public class BannerAdHolder extends AdHolder {
    View mBannerAdView;

    /**
     * @param isShowContent whether the banner shows the ad's description line.
     */
    BannerAdHolder(Context context, View rootView, boolean isShowContent) {
        super(context, rootView);
        mBannerAdView = rootView.findViewById(R.id.banner_ad_view);
        mAdContentTv.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
    }

    @Override
    int getAdWordsResId() {
        return 0;
    }
}
