// Stand-in for MoPub's StaticNativeAd: the members the app reads; no ad is ever served.
package com.mopub.nativeads;

import android.view.View;

public abstract class StaticNativeAd extends BaseNativeAd {
    public abstract String getTitle();

    public abstract String getText();

    public abstract String getIconImageUrl();

    public abstract String getMainImageUrl();

    public abstract String getCallToAction();

    public abstract void prepare(View view);
}
