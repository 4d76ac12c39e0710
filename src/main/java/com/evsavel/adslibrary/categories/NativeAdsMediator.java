/*
 * Picks the ReformedNativeAd subclass for a platform and builds a fresh, unloaded adapter on each
 * call. Callers reach it through one shared instance that is created on the first getInstance
 * call.
 */
package com.evsavel.adslibrary.categories;

import android.content.Context;

import com.evsavel.adslibrary.AdsPlatform;

public class NativeAdsMediator {
  private static NativeAdsMediator nativeAdsMediator;

  public static NativeAdsMediator getInstance() {
    if (nativeAdsMediator == null) {
      nativeAdsMediator = new NativeAdsMediator();
    }
    return nativeAdsMediator;
  }

  public ReformedNativeAd createNativeAd(Context context, String placementId,
      AdsPlatform adsPlatform) {
    ReformedNativeAd nativeAd = null;
    if (adsPlatform == AdsPlatform.Facebook) {
      nativeAd = new Facebook(context, placementId);
    } else if (adsPlatform == AdsPlatform.MoPub) {
      nativeAd = new MoPub(context, placementId);
    } else if (adsPlatform == AdsPlatform.Weinisi) {
      nativeAd = new Weinisi(context, placementId);
    } else if (adsPlatform == AdsPlatform.Admob) {
      nativeAd = new Admob(context, placementId);
    }
    // Stays null for any platform not matched above, so callers must check the result before using
    // it.
    return nativeAd;
  }
}
