package com.evsavel.adslibrary.widget;

import android.content.Context;
import android.view.View;

import com.evsavel.adslibrary.R;

/**
 * Holder of native_ad_1_with_btn: a title bar over the cover, with an action button.
 */
public class NativeAdTypeOneWithBtnHolder extends AdHolder {
    View mAdTitleBg;

    NativeAdTypeOneWithBtnHolder(Context context, View rootView) {
        super(context, rootView);
        mAdTitleBg = rootView.findViewById(R.id.ad_title_bg);
    }

    @Override
    int getAdWordsResId() {
        return R.id.ad_words_tv;
    }
}
