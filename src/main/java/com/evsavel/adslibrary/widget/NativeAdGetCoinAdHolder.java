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
 * Holder of the reward card layouts (native_ad_card_*).
 */
public class NativeAdGetCoinAdHolder extends AdHolder {
    private TextView mAdTitleTv;
    private TextView mAdContentTv;
    private TextView mAdActionTv;
    private ImageView mAdIconIv;
    private ImageView mAdCoverIv;

    /**
     * @param isShowCover whether the card shows the ad's cover picture; isShowContent, its
     *                    description.
     */
    NativeAdGetCoinAdHolder(Context context, View rootView, boolean isShowCover, boolean isShowContent) {
        super(context, rootView);
        mAdTitleTv = rootView.findViewById(R.id.ad_title_tv);
        mAdContentTv = rootView.findViewById(R.id.ad_content_tv);
        mAdActionTv = rootView.findViewById(R.id.ad_action_tv);
        mAdIconIv = rootView.findViewById(R.id.ad_icon_iv);
        mAdCoverIv = rootView.findViewById(R.id.ad_cover_iv);
        mAdCoverIv.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
        mAdContentTv.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
    }

    @Override
    List<View> getRegisterView() {
        List<View> registerViewList = new ArrayList<>();
        registerViewList.add(mAdTitleTv);
        registerViewList.add(mAdIconIv);
        registerViewList.add(mAdCoverIv);
        registerViewList.add(mAdActionTv);
        return registerViewList;
    }

    @Override
    void registerViewToAdmob(NativeContentAdView nativeContentAdView) {
        nativeContentAdView.setHeadlineView(mAdTitleTv);
        nativeContentAdView.setBodyView(mAdContentTv);
        nativeContentAdView.setLogoView(mAdIconIv);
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
