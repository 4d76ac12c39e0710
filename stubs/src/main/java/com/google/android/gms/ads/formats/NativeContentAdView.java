// Stand-in for Google Mobile Ads' formats.NativeContentAdView: a FrameLayout usable in layouts that
// keeps the ad and the asset views it is given.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;
    private View bodyView;
    private View logoView;
    private View callToActionView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }
}
