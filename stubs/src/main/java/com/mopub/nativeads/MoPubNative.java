// Stand-in for MoPub's MoPubNative: the ad service is not rebuilt, so every request answers no fill
// through onNativeFail and serves no ad.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    /**
     * Fails inside makeRequest; the real request answers asynchronously.
     */
    public void makeRequest(RequestParameters requestParameters) {
        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }
}
