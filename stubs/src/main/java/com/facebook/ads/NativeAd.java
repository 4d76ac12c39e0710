// Stand-in for Facebook Audience Network's NativeAd: the ad service is not rebuilt, so every load
// answers no fill through AdListener.onError and it never has ad content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls onError before loadAd returns, unlike the real ad, which loads asynchronously.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public abstract static class Image {
        public abstract String getUrl();
    }
}
