/*
 * Defines the common interface that every ad network adapter implements, plus the state they
 * share. That state is the placement id each adapter sets when a load ends, a placement key
 * assigned by the caller, and optional load and click listeners. Callers register listeners, call
 * loadNativeAd, and read the getters only after onAdLoaded.
 */
package com.evsavel.adslibrary.categories;

import android.view.View;

import com.evsavel.adslibrary.AdsPlatform;

import java.util.List;

public abstract class ReformedNativeAd {
  static final String TAG = "ReformedNativeAd";
  /**
   * Package-private so adapters can write it from their SDK callbacks.
   */
  String placementId;
  String placementKey;
  /**
   * When null, load results are dropped; each adapter checks for null before every call.
   */
  AdsLoadListener adsLoadListener;
  AdClickListener adClickListener;

  public void setOnAdsLoadListener(AdsLoadListener adsLoadListener) {
    this.adsLoadListener = adsLoadListener;
  }

  public void setOnAdClickListener(AdClickListener clickListener) {
    this.adClickListener = clickListener;
  }

  public interface AdsLoadListener {
    void onAdLoaded(ReformedNativeAd reformedNativeAd);

    void onAdLoadFailed(ReformedNativeAd reformedNativeAd);
  }

  public interface AdClickListener {
    void onClick();
  }

  public abstract void loadNativeAd(String placementId);

  public abstract String getTitle();

  public abstract String getDesc();

  public abstract String getIconUrl();

  public abstract String getCoverUrl();

  public abstract View getAdChoicesView();

  public abstract String getPlacementId();

  public abstract String getPlacementKey();

  public abstract String getCall2Action();

  public abstract AdsPlatform getAdsPlatform();

  public abstract void registerViewForInteraction(View clickableView,
      List<View> clickableViews);

  public abstract void impression();

  public void setPlacementKey(String placementKey) {
    this.placementKey = placementKey;
  }
}
