package com.evsavel.adslibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.evsavel.adslibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of native_ad_1_with_btn: a title bar over the cover, with an action button.
 */
public class NativeAdTypeOneWithBtnHolder extends AdHolder {
    View mAdTitleBg;
    TextView mAdActionTv;
    private TextView mAdTitleTv;
    private ImageView mAdCoverIv;

    NativeAdTypeOneWithBtnHolder(Context context, View rootView) {
        super(context, rootView);
        mAdTitleBg = rootView.findViewById(R.id.ad_title_bg);
        mAdActionTv = rootView.findViewById(R.id.ad_action_tv);
        mAdTitleTv = rootView.findViewById(R.id.ad_title_tv);
        mAdCoverIv = rootView.findViewById(R.id.ad_cover_iv);
    }

    @Override
    List<View> getRegisterView() {
        List<View> registerViewList = new ArrayList<>();
        registerViewList.add(mAdTitleTv);
        registerViewList.add(mAdCoverIv);
        registerViewList.add(mAdActionTv);
        return registerViewList;
    }

    @Override
    void registerViewToAdmob(NativeContentAdView nativeContentAdView) {
        nativeContentAdView.setHeadlineView(mAdTitleTv);
        nativeContentAdView.setCallToActionView(mAdActionTv);
    }

    @Override
    int getAdmobContentViewResId() {
        return R.id.nativeContentAdView;
    }

    @Override
    int getAdWordsResId() {
        return R.id.ad_words_tv;
    }
}
