/*
 * Starts native ad loads through NativeAdsMediator, keeping at most one load outstanding per
 * platform and placement id. loadAds marks a pair busy with a count of 1, and either load callback
 * lowers it to 0 so the next loadAds for that pair can start. Each result goes to a single
 * INativeAdLoader listener, tagged with the session id set alongside it.
 */
package com.evsavel.adslibrary.translator;

import android.content.Context;

import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.categories.NativeAdsMediator;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.common.util.LoggerUtils;

import java.util.HashMap;
import java.util.Map;

public class NativeAdsLoader implements ReformedNativeAd.AdsLoadListener {

	private INativeAdLoader mAdsLoadListener;
	// 当前负责装载线程的(task id)
	private int sessionId;

	/**
	 * Platform to placement id to outstanding load count; the code here only ever sets 1 or
	 * decrements toward 0.
	 */
	private final Map<AdsPlatform, Map<String, Integer>> sessionStateMap;


	public NativeAdsLoader() {
		sessionStateMap = new HashMap<>();
	}

	/**
	 * Shares this object's lock with resetSessionState, so the check-and-mark cannot interleave
	 * with a decrement. A request for a pair already loading is ignored without any callback.
	 */
	public synchronized void loadAds(Context context, String placementId, AdsPlatform adsPlatform) {
		Map<String, Integer> placementIdStateMap = sessionStateMap.get(adsPlatform);
		if (placementIdStateMap == null) {
			placementIdStateMap = new HashMap<>();
			placementIdStateMap.put(placementId, 1);
			sessionStateMap.put(adsPlatform, placementIdStateMap);
			// The load starts while the lock is held.
			realLoadAds(context, placementId, adsPlatform);
		} else {
			Integer restTaskCount = placementIdStateMap.get(placementId);
			if (restTaskCount == null || restTaskCount == 0) {
				placementIdStateMap.put(placementId, 1);
				realLoadAds(context, placementId, adsPlatform);
			}
		}
	}

	private void realLoadAds(Context context, String placementId, AdsPlatform adsPlatform) {
		LoggerUtils.d("realLoadAds platform:" + adsPlatform);
		ReformedNativeAd reformedNativeAd = NativeAdsMediator.getInstance().createNativeAd(
				context, placementId, adsPlatform);
		// A null result means no ad object was created, so no listener is attached and nothing
		// loads.
		if (reformedNativeAd != null) {
			// The listener is attached before the load starts, so a result delivered during
			// loadNativeAd still reaches this loader.
			reformedNativeAd.setOnAdsLoadListener(this);
			reformedNativeAd.loadNativeAd(placementId);
		}
	}

	@Override
	public void onAdLoaded(ReformedNativeAd reformedNativeAd) {
		LoggerUtils.d("onNativeAdLoaded platform:" + reformedNativeAd.getAdsPlatform());
		resetSessionState(reformedNativeAd);
		if (mAdsLoadListener != null) {
			mAdsLoadListener.onAdLoaded(reformedNativeAd, sessionId);
		}
	}

	@Override
	public void onAdLoadFailed(ReformedNativeAd reformedNativeAd) {
		LoggerUtils.e("onNativeAdLoadFailed platform:" + reformedNativeAd.getAdsPlatform());
		resetSessionState(reformedNativeAd);
		if (mAdsLoadListener != null) {
			mAdsLoadListener.onAdLoadFailed(reformedNativeAd, sessionId);
		}
	}

	/**
	 * Looks up by the ad's own placement id, which has to match the id given to loadAds for the
	 * right pair to be released. The count never drops below 0.
	 */
	private synchronized void resetSessionState(ReformedNativeAd reformedNativeAd) {
		Map<String, Integer> sessionState = sessionStateMap.get(reformedNativeAd.getAdsPlatform());
		if (sessionState != null) {
			Integer restTaskCount = sessionState.get(reformedNativeAd.getPlacementId());
			if (restTaskCount != null && restTaskCount > 0) {
				sessionState.put(reformedNativeAd.getPlacementId(), restTaskCount - 1);
			}
		}
	}

	/**
	 * Listener and session id are replaced together; a load started earlier reports whatever id is
	 * current when its callback arrives.
	 */
	public void setOnAdsLoadListener(INativeAdLoader adsLoadListener, int sessionId) {
		this.mAdsLoadListener = adsLoadListener;
		this.sessionId = sessionId;
	}
}
