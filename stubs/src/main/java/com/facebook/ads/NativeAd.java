// Stand-in for Facebook Audience Network's NativeAd: the ad service is not rebuilt, so every load
// answers no fill through AdListener.onError and no ad content is ever set.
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
        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
