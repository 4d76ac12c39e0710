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
 * Holder of the banner layouts (banner_ad, simple_banner_ad).
 */
public class BannerAdHolder extends AdHolder {
    View mBannerAdView;
    TextView mAdActionTv;
    private TextView mAdTitleTv;
    private TextView mAdContentTv;
    private ImageView mAdIconIv;

    /**
     * @param isShowContent whether the banner shows the ad's description line.
     */
    BannerAdHolder(Context context, View rootView, boolean isShowContent) {
        super(context, rootView);
        mBannerAdView = rootView.findViewById(R.id.banner_ad_view);
        mAdActionTv = rootView.findViewById(R.id.ad_action_tv);
        mAdTitleTv = rootView.findViewById(R.id.ad_title_tv);
        mAdContentTv = rootView.findViewById(R.id.ad_content_tv);
        mAdIconIv = rootView.findViewById(R.id.ad_icon_iv);
        mAdContentTv.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
    }

    @Override
    List<View> getRegisterView() {
        List<View> registerViewList = new ArrayList<>();
        registerViewList.add(mAdTitleTv);
        registerViewList.add(mAdIconIv);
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
        return 0;
    }
}
