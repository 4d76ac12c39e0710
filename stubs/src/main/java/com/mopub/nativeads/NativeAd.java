// Stand-in for MoPub's NativeAd: the members the app calls; no ad is ever served.
package com.mopub.nativeads;

import android.view.View;

public abstract class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    public abstract BaseNativeAd getBaseNativeAd();

    public abstract void setMoPubNativeEventListener(MoPubNativeEventListener listener);
}
