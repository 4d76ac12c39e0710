// Stand-in for Google Mobile Ads' formats.NativeContentAdView: a FrameLayout usable in layouts; no ad
// is ever served, so nothing is bound to it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setLogoView(View view) {
    }

    public void setCallToActionView(View view) {
    }
}
