/*
 * Adapts a MoPub native ad to the ReformedNativeAd contract. The constructor sets up the
 * MoPubNative request object with a network listener and a renderer. loadNativeAd then fires the
 * request. The listener either stores the static ad and reports success, or reports failure,
 * through the base-class load listener. Clicks arrive through an event listener attached to each
 * loaded ad and are forwarded to the click listener.
 */
package com.evsavel.adslibrary.categories;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;
import com.evsavel.adslibrary.AdsPlatform;

import java.util.List;

/**
 * Wraps a MoPub native ad; only StaticNativeAd results are reported as loaded, so getters need a
 * prior onAdLoaded.
 */
public class MoPub extends ReformedNativeAd {
  /**
   * Created once per instance and reused for every loadNativeAd call.
   */
  private MoPubNative moPubNative;
  /**
   * Set only when a static ad loads and stays null after failures, so the getters and
   * registerViewForInteraction depend on a successful load.
   */
  private StaticNativeAd staticNativeAd;

  public MoPub(Context context, final String placementId) {
    moPubNative =
        new MoPubNative(context, placementId, new MoPubNative.MoPubNativeNetworkListener() {
          @Override public void onNativeLoad(NativeAd nativeAd) {
            BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
            // Non-static ad types are reported as a failed load.
            if(baseNativeAd instanceof StaticNativeAd){
              // Impressions are ignored here; only clicks on this loaded ad are passed on to
              // adClickListener.
              nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override public void onImpression(View view) {

                }

                @Override public void onClick(View view) {
                  if(adClickListener != null){
                    adClickListener.onClick();
                  }
                }
              });
              staticNativeAd = (StaticNativeAd) baseNativeAd;
              // The placement is set on both the success and the failure paths, so the load
              // listener can always read it.
              MoPub.this.placementId = placementId;
              if(adsLoadListener != null){
                adsLoadListener.onAdLoaded(MoPub.this);
              }
            } else {
              MoPub.this.placementId = placementId;
              if(adsLoadListener != null){
                adsLoadListener.onAdLoadFailed(MoPub.this);
              }
            }
          }

          @Override public void onNativeFail(NativeErrorCode nativeErrorCode) {
            MoPub.this.placementId = placementId;
            if(adsLoadListener != null){
              adsLoadListener.onAdLoadFailed(MoPub.this);
            }
          }
        });
    // Registers a renderer that accepts every ad and builds no view. The ad's fields are read
    // through the getters, and the caller supplies its own layout.
    moPubNative.registerAdRenderer(new MoPubAdRenderer() {
      @NonNull @Override public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        return null;
      }

      @Override public void renderAdView(@NonNull View view, @NonNull BaseNativeAd ad) {

      }

      @Override public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return true;
      }
    });
  }

  /**
   * The argument is not used; the request goes to the placement given to the constructor, with
   * default parameters.
   */
  @Override public void loadNativeAd(String placementId) {
    moPubNative.makeRequest(new RequestParameters.Builder().build());
  }

  @Override public String getTitle() {
    return staticNativeAd.getTitle();
  }

  @Override public String getDesc() {
    return staticNativeAd.getText();
  }

  @Override public String getIconUrl() {
    return staticNativeAd.getIconImageUrl();
  }

  @Override public String getCoverUrl() {
    return staticNativeAd.getMainImageUrl();
  }

  @Override public View getAdChoicesView() {
    return null;
  }

  @Override public String getPlacementId() {
    return placementId;
  }

  @Override public String getPlacementKey() {
    return placementKey;
  }

  @Override public String getCall2Action() {
    return staticNativeAd.getCallToAction();
  }

  @Override public AdsPlatform getAdsPlatform() {
    return AdsPlatform.MoPub;
  }

  @Override public void registerViewForInteraction(View view, List<View> clickableViews) {
    // Only the root view is handed to the SDK; the list of clickable views is not used.
    staticNativeAd.prepare(view);
  }

  @Override public void impression() {

  }
}
