/*
 * Loads an ad from the library's own offer service and exposes it as a ReformedNativeAd. The
 * constructor captures the Google advertising id. Without that id, loadNativeAd fails at once;
 * otherwise it pulls offers for the placement and keeps the first one. Clicks are handled locally:
 * the registered view reports the click and opens the ad's content URI.
 */
package com.evsavel.adslibrary.categories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.service.OfferService;
import com.evsavel.adslibrary.service.PullOfferResp;
import com.evsavel.adslibrary.service.pojo.Ad;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.network.ActionException;

import java.util.List;

public class Weinisi extends ReformedNativeAd {
  private Context mContext;
  private OfferService offerService = new OfferService();
  private String googleAdvertisingId;
  private Ad ad;

  public Weinisi(Context context, String placementId) {
    mContext = context;
    // Read once at construction, so an id that becomes available later is not picked up by this
    // instance.
    googleAdvertisingId = AdsManager.getInstance().getGoogleAdvertisingId();
  }

  @Override public void loadNativeAd(String placementId) {
    this.placementId = placementId;
    // Without an advertising id, the failure callback runs synchronously, inside loadNativeAd.
    if (TextUtils.isEmpty(googleAdvertisingId)) {
      if (adsLoadListener != null) {
        adsLoadListener.onAdLoadFailed(Weinisi.this);
      }
    } else {
      offerService.pullOffer(placementId, 1, googleAdvertisingId,
          new Callback<PullOfferResp>() {
            @Override public void handle(PullOfferResp pullOfferResp) {
              // A null adData, a null list and an empty list all count as a failed load.
              if (pullOfferResp.adData != null
                  && pullOfferResp.adData.adsList != null
                  && !pullOfferResp.adData.adsList.isEmpty()) {
                // Only the first offer is used; the getters read from it, so they need a
                // successful load.
                ad = pullOfferResp.adData.adsList.get(0);
                if (adsLoadListener != null) {
                  adsLoadListener.onAdLoaded(Weinisi.this);
                }
              } else {
                if (adsLoadListener != null) {
                  adsLoadListener.onAdLoadFailed(Weinisi.this);
                }
              }
            }

            @Override public void exception(ActionException e) {
              if (adsLoadListener != null) {
                adsLoadListener.onAdLoadFailed(Weinisi.this);
              }
            }
          });
    }
  }

  @Override public String getTitle() {
    return ad.appName;
  }

  @Override public String getDesc() {
    return ad.desc;
  }

  @Override public String getIconUrl() {
    return ad.iconUrl;
  }

  @Override public String getCoverUrl() {
    return ad.pictureUrl;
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
    // Fixed text, not taken from the offer.
    return "Install Now";
  }

  @Override public AdsPlatform getAdsPlatform() {
    return AdsPlatform.Weinisi;
  }

  @Override public void registerViewForInteraction(View clickableView,
      List<View> clickableViews) {
    // Only clickableView gets the handler and the list is not used; a later call replaces the
    // listener.
    clickableView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (adClickListener != null) {
          adClickListener.onClick();
        }
        // Any exception from parsing the URI or starting the activity, such as no app handling the
        // URI, is caught, and the tap then does nothing further.
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.content));
          // Needed because mContext may not be an Activity, and Android requires a new task when
          // an activity is started from a non-Activity context.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          mContext.startActivity(intent);
        } catch (Exception ex) {
        }
      }
    });
  }

  @Override public void impression() {
  }
}
