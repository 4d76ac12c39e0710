/*
 * Adapts a Google AdMob native ad to the ReformedNativeAd contract. loadNativeAd asks one AdLoader
 * for either an app-install or a content ad. Whichever ad arrives first is stored along with a
 * type tag, and every getter branches on that tag to read from the matching ad object. Failures,
 * clicks and impressions from the SDK are passed to the listeners held in the base class, so
 * callers set those listeners before loading and call the getters only after onAdLoaded.
 */
package com.evsavel.adslibrary.categories;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.common.util.LoggerUtils;

import java.util.List;

public class Admob extends ReformedNativeAd {
  private static final String TYPE_CONTENT_AD = "type_content_ad";
  private static final String TYPE_INSTALL_AD = "type_install_ad";
  private Context mContext;
  private NativeAd mNativeAd;
  /**
   * Holds TYPE_INSTALL_AD or TYPE_CONTENT_AD once an ad has arrived. The getters treat any other
   * value, including null, as the content branch.
   */
  private String curAdType;

  private NativeAppInstallAd nativeAppInstallAd;
  private NativeContentAd nativeContentAd;

  /**
   * Only the context is kept here; the placement used for the request is the one passed later to
   * loadNativeAd.
   */
  public Admob(Context context, String placementId) {
    mContext = context;
  }

  @Override public void loadNativeAd(final String placementId) {
    // Both formats are registered so either kind can fill the request. The options below make the
    // SDK return image assets as URLs, which the getters turn into strings through getUri.
    AdLoader adLoader = new AdLoader.Builder(mContext, placementId).forAppInstallAd(
        new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
          @Override public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
            onAdLoaded(nativeAppInstallAd, placementId, TYPE_INSTALL_AD);
          }
        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
      @Override public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        onAdLoaded(nativeContentAd, placementId, TYPE_CONTENT_AD);
      }
    }).withAdListener(new AdListener() {
      @Override public void onAdFailedToLoad(int i) {
        // The placement is recorded even on failure, so the load listener can read which placement
        // missed.
        Admob.this.placementId = placementId;
        if (adsLoadListener != null) {
          adsLoadListener.onAdLoadFailed(Admob.this);
        }
      }

      @Override public void onAdClicked() {
        if (adClickListener != null) {
          adClickListener.onClick();
        }
      }

      @Override public void onAdImpression() {
        LoggerUtils.e("admob_impression placementKey = " + placementKey);
      }
    }).withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).build())
        .build();

    AdRequest adRequest = new AdRequest.Builder().addTestDevice("21201EF2FB1458B9D4E7D80D7F9C7C65")
        .addTestDevice("CAC093B884806C9C51461B8A993A56CD")
        .build();
    adLoader.loadAd(adRequest);
  }

  /**
   * Keeps only the first ad delivered to this instance. Once mNativeAd is set, later callbacks are
   * dropped and the listener is not told again.
   */
  private void onAdLoaded(NativeAd ad, String placementId, String adtype) {
    if (mNativeAd == null) {
      this.placementId = placementId;
      mNativeAd = ad;
      curAdType = adtype;
      if (TYPE_INSTALL_AD.equals(adtype)) {
        nativeAppInstallAd = (NativeAppInstallAd) ad;
      } else {
        nativeContentAd = (NativeContentAd) ad;
      }
      if (adsLoadListener != null) {
        adsLoadListener.onAdLoaded(Admob.this);
      }
    }
  }

  /**
   * Like the other text getters, this needs a loaded ad; before onAdLoaded both typed ad fields
   * are null.
   */
  @Override public String getTitle() {
    if (TYPE_INSTALL_AD.equals(curAdType)) {
      return nativeAppInstallAd.getHeadline().toString();
    } else {
      return nativeContentAd.getHeadline().toString();
    }
  }

  @Override public String getDesc() {
    if (TYPE_INSTALL_AD.equals(curAdType)) {
      return nativeAppInstallAd.getBody().toString();
    } else {
      return nativeContentAd.getBody().toString();
    }
  }

  @Override public String getIconUrl() {
    NativeAd.Image image = null;
    if (TYPE_INSTALL_AD.equals(curAdType)) {
      image = nativeAppInstallAd.getIcon();
    } else {
      image = nativeContentAd.getLogo();
    }
    // An install ad supplies its icon and a content ad its logo; a missing image yields an empty
    // string rather than null.
    return image == null ? "" : image.getUri().toString();
  }

  @Override public String getCoverUrl() {
    List<NativeAd.Image> images = null;
    if (TYPE_INSTALL_AD.equals(curAdType)) {
      images = nativeAppInstallAd.getImages();
    } else {
      images = nativeContentAd.getImages();
    }
    // The first image serves as the cover, or an empty string is returned when the list is null or
    // empty.
    return images == null || images.isEmpty() ? "" : images.get(0).getUri().toString();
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
    if (TYPE_INSTALL_AD.equals(curAdType)) {
      return nativeAppInstallAd.getCallToAction().toString();
    } else {
      return nativeContentAd.getCallToAction().toString();
    }
  }

  @Override public AdsPlatform getAdsPlatform() {
    return AdsPlatform.Admob;
  }

  @Override public void registerViewForInteraction(View view, List<View> clickableViews) {
  }

  @Override public void impression() {
  }

  public NativeAd getNativeAd() {
    return mNativeAd;
  }
}
