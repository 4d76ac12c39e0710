// Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
