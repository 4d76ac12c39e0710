/*
 * Receives each load result together with the session id that was current when it arrived.
 */
package com.evsavel.adslibrary.translator;

import com.evsavel.adslibrary.categories.ReformedNativeAd;

public interface INativeAdLoader {
    void onAdLoaded(ReformedNativeAd reformedNativeAd, int sessionId);

    void onAdLoadFailed(ReformedNativeAd reformedNativeAd, int sessionId);
}
