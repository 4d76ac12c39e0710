/*
 * Binds a native ad to the native_hide layout. The constructor finds the icon, title, body and
 * container views. getRegisterView returns the three content views in title, icon, body order, and
 * registerViewToAdmob assigns them to an AdMob NativeContentAdView as headline, logo and body.
 * mHideAdView is package-visible so NativeAdView can set its background colour.
 */
package com.evsavel.adslibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.evsavel.adslibrary.R;

import java.util.ArrayList;
import java.util.List;

public class NativeHideAdHolder extends AdHolder {

    View mHideAdView;
    private TextView mAdContentTv;
    private TextView mAdTitleTv;
    private ImageView mAdIconIv;

    NativeHideAdHolder(Context context, View rootView) {
        super(context, rootView);
        mAdIconIv = rootView.findViewById(R.id.ad_icon_iv);
        mHideAdView = rootView.findViewById(R.id.view_hide_ad);
        mAdTitleTv = rootView.findViewById(R.id.ad_title_tv);
        mAdContentTv = rootView.findViewById(R.id.ad_content_tv);
    }

    @Override
    List<View> getRegisterView() {
        List<View> registerViewList = new ArrayList<>();
        registerViewList.add(mAdTitleTv);
        registerViewList.add(mAdIconIv);
        registerViewList.add(mAdContentTv);
        return registerViewList;
    }

    @Override
    void registerViewToAdmob(NativeContentAdView nativeContentAdView) {
        // Turns off clicks on the ad container itself before the asset views are assigned.
        nativeContentAdView.setClickable(false);
        nativeContentAdView.setBodyView(mAdContentTv);
        nativeContentAdView.setLogoView(mAdIconIv);
        nativeContentAdView.setHeadlineView(mAdTitleTv);
    }

    @Override
    int getAdmobContentViewResId() {
        return R.id.nativeContentAdView;
    }

    @Override
    int getAdWordsResId() {
        // 0 is not a valid Android resource id, so this layout names no ad-words view.
        return 0;
    }
}
