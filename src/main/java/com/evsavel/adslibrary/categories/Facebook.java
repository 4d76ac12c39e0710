/*
 * Wraps an Audience Network native ad behind ReformedNativeAd. The constructor creates the SDK ad
 * for one placement and installs a listener. On load or error, that listener copies the placement
 * id reported by the SDK and passes the outcome to the base-class listener; it also forwards
 * clicks and logs impressions. loadNativeAd only triggers the SDK request, and the getters read
 * straight from the loaded SDK ad.
 */
package com.evsavel.adslibrary.categories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.common.util.LoggerUtils;

import java.util.List;

public class Facebook extends ReformedNativeAd {
  private NativeAd nativeAd;
  private View adChoicesView;

  public Facebook(final Context context, String placementId) {
    nativeAd = new NativeAd(context, placementId);
    nativeAd.setAdListener(new AdListener() {

      @Override public void onError(Ad ad, AdError adError) {
        Facebook.this.placementId = ad.getPlacementId();
        if (adsLoadListener != null) {
          adsLoadListener.onAdLoadFailed(Facebook.this);
        }
      }

      @Override public void onAdLoaded(Ad ad) {
        Facebook.this.placementId = ad.getPlacementId();
        // The AdChoices view is created only after a successful load, so getAdChoicesView needs
        // onAdLoaded to have fired first.
        adChoicesView = new AdChoicesView(context, nativeAd, true);
        if (adsLoadListener != null) {
          adsLoadListener.onAdLoaded(Facebook.this);
        }
      }

      @Override public void onAdClicked(Ad ad) {
        if (adClickListener != null) {
          adClickListener.onClick();
        }
      }

      @Override public void onLoggingImpression(Ad ad) {
        LoggerUtils.e("facebook_impression placementKey = " + placementKey);
      }
    });

    // Set a test device hash ID for testing
    AdSettings.addTestDevice("3f97c06c7334848b7423bd13fbfb375b");
    AdSettings.addTestDevice("73c31ba2443d3bc574145f2cd234a4fc");
  }

  /**
   * The argument is not used; the request goes to the placement given to the constructor.
   */
  @Override public void loadNativeAd(String placementId) {
    nativeAd.loadAd();
  }

  @Override public String getTitle() {
    return nativeAd.getAdTitle();
  }

  @Override public String getDesc() {
    return nativeAd.getAdBody();
  }

  @Override public String getIconUrl() {
    return nativeAd.getAdIcon().getUrl();
  }

  @Override public String getCoverUrl() {
    return nativeAd.getAdCoverImage().getUrl();
  }

  @Override public View getAdChoicesView() {
    // An Android view can have only one parent. The view is detached from any previous container
    // before it is handed out, so it can be added to a new layout.
    ViewParent viewGroup = adChoicesView.getParent();
    if (viewGroup != null && viewGroup instanceof ViewGroup) {
      ((ViewGroup) viewGroup).removeView(adChoicesView);
    }
    return adChoicesView;
  }

  @Override public String getPlacementId() {
    return placementId;
  }

  @Override public String getPlacementKey() {
    return placementKey;
  }

  @Override public String getCall2Action() {
    return nativeAd.getAdCallToAction();
  }

  @Override public AdsPlatform getAdsPlatform() {
    return AdsPlatform.Facebook;
  }

  /**
   * The SDK tracks clicks and impressions on these views, and that tracking is what later fires
   * onAdClicked and onLoggingImpression.
   */
  @Override public void registerViewForInteraction(View view, List<View> clickableViews) {
    nativeAd.registerViewForInteraction(view, clickableViews);
  }

  @Override public void impression() {
  }
}
