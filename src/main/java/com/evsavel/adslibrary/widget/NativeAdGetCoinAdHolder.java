package com.evsavel.adslibrary.widget;

import android.content.Context;
import android.view.View;

import com.evsavel.adslibrary.R;

/**
 * Holder of the reward card layouts (native_ad_card_*).
 */
public class NativeAdGetCoinAdHolder extends AdHolder {

    /**
     * @param isShowCover whether the card shows the ad's cover picture; isShowContent, its
     *                    description.
     */
    NativeAdGetCoinAdHolder(Context context, View rootView, boolean isShowCover, boolean isShowContent) {
        super(context, rootView);
        mAdCoverIv.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
        mAdContentTv.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
    }

    @Override
    int getAdWordsResId() {
        return R.id.ad_words_tv;
    }
}
