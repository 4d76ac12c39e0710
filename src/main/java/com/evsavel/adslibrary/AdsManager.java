/*
 * Coordinates native ad loading across several ad platforms. A PlacementDispatcher maps placement
 * keys to per-platform placement ids, and loads run through a NativeAdsLoader that reports back to
 * this manager. Each loaded ad goes straight to a caller waiting on its key, or else into the
 * AdsCacheCenter. init must run first: preloading throws without a context, and scheduled loading
 * is skipped. A session counter, bumped by restart, tags every load so results from before a
 * restart are dropped. The manager's own monitor guards the shared components, the pending
 * callbacks and the session check.
 */
package com.evsavel.adslibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.evsavel.AdCallback;
import com.evsavel.AppBundle;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.adslibrary.translator.AdsCacheCenter;
import com.evsavel.adslibrary.translator.INativeAdLoader;
import com.evsavel.adslibrary.translator.NativeAdsLoader;
import com.evsavel.adslibrary.translator.PlacementDispatcher;
import com.evsavel.common.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * The AdsManager manages the requests of ad resources and preloads ads to cache for demand.
 */
public class AdsManager implements INativeAdLoader {
    public static final String TAG = AdsManager.class.getName();
    public static final String FETCH_TYPE_WITH_CACHE = "FETCH_TYPE_WITH_CACHE";
    /**
     * Default max impression count given to each new PlacementModel.
     */
    public static final int DEFAULT_MAX_IMPRESSION_COUNT = -1;

    // Android context of host app.
    private Context mContext;
    /**
     * Posts work to the main thread: MoPub loads, and callback delivery that starts on other
     * threads.
     */
    private Handler mHandler;

    // Singleton instance.
    private static AdsManager adsManager;

    /**
     * Callers waiting for an ad, at most one per placement key; filled when the cache has nothing,
     * emptied by onAdLoaded, unregisterAdObserver or restart.
     */
    private Map<String, AdCallback<ReformedNativeAd>> reformedAdFetchBlock;

    // Components that maintain data structure of native ads.
    private PlacementDispatcher placementDispatcher;
    private AdsCacheCenter adsCacheCenter;
    private NativeAdsLoader nativeAdsLoader;
    private String googleAdvertisingId;
    // An object to provide lock to protect the correctness of accessing components; it is this
    // manager, so the synchronized methods take the same lock.
    private final Object lock = this;

    /**
     * Session counter: each load captures its value and restart increments it. A load started at 2
     * that finishes after restart moved it to 3 is ignored in onAdLoaded.
     */
    private volatile int currentTag = 1;

    /**
     * Holds platform value strings such as "fb", not enum names, so isAdPlatformSupport only
     * matches value strings.
     */
    private static Set<String> supportPlatforms = new HashSet<>();
    static {
        supportPlatforms.add(AdsPlatform.Facebook.getValue());
        supportPlatforms.add(AdsPlatform.MoPub.getValue());
        supportPlatforms.add(AdsPlatform.Weinisi.getValue());
        supportPlatforms.add(AdsPlatform.Admob.getValue());
    }

    public boolean isAdPlatformSupport(String adPlatform) {
        return supportPlatforms.contains(adPlatform);
    }

    public void restart() {
        synchronized (lock) {
            // Bumping the session before swapping components makes every in-flight result stale;
            // cleared callbacks are never invoked.
            currentTag++;
            placementDispatcher = new PlacementDispatcher();
            adsCacheCenter = new AdsCacheCenter();
            nativeAdsLoader = new NativeAdsLoader();
            reformedAdFetchBlock.clear();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public AdsManager() {
        // Main thread handler.
        mHandler = new Handler(Looper.getMainLooper());
        reformedAdFetchBlock = new HashMap<>();
        placementDispatcher = new PlacementDispatcher();
        adsCacheCenter = new AdsCacheCenter();
        nativeAdsLoader = new NativeAdsLoader();
    }

    /**
     * Created on the first call; later calls return that same instance.
     */
    public static AdsManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdsManager();
        }
        return adsManager;
    }

    /***
     * Initializes the manager; must be called before preloading ads.
     *
     * @param context Android context, its application context is kept.
     */
    public void init(final Context context, Map<AdsPlatform, AppBundle> appBundleMap) {
        // Keeps the application context rather than the one passed in; its being non-null is what
        // preloadNativeAds checks.
        mContext = context.getApplicationContext();
        Set<AdsPlatform> adsPlatforms = appBundleMap.keySet();
        for (AdsPlatform adsPlatform : adsPlatforms) {
            // Only Admob entries trigger SDK setup here, using the app id from that platform's
            // bundle; other platforms in the map are not touched.
            if (adsPlatform == AdsPlatform.Admob) {
                MobileAds.initialize(context, appBundleMap.get(adsPlatform).appId);
            }
        }
    }

    public void configurePlacementModels(List<PlacementModel> placementKeyModels) {
        if (placementKeyModels == null) {
            throw new NullPointerException("The placement models can't be null.");
        }
        placementDispatcher.configurePlacementModels(placementKeyModels);
    }

    /**
     * Start ads preload at placement, must call this method after obtaining placement info.
     */
    public void preloadNativeAds(final String placementKey, final int cacheSize) {
        if (mContext == null) {
            throw new IllegalStateException("You must init manager first.");
        }
        // Sets this key's cache size before loading starts on every platform the cache center
        // reports as available.
        adsCacheCenter.configurePrimaryCache(placementKey, cacheSize);
        startLoaderAtPlacementAndEnqueueKey(placementKey,
                adsCacheCenter.getAllAvailablePlatforms());
    }

    public void setPriority(List<AdsPlatform> adsPlatforms) {
        adsCacheCenter.setPriority(adsPlatforms);
    }

    public AdsPlatform getFirstPriorityPlatform() {
        List<AdsPlatform> priority = adsCacheCenter.getPriority();
        // Returns null when no priority list is set or it is empty.
        if (priority != null && !priority.isEmpty()) {
            return priority.get(0);
        }
        return null;
    }

    private void startLoaderAtPlacementAndEnqueueKey(final String placementKey,
                                                     final List<AdsPlatform> adsPlatforms) {
        // Without init the request is dropped silently instead of throwing.
        if (mContext != null) {
            // Captured now so the worker can tell whether restart ran before it got the lock.
            final int sessionId = currentTag;
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Gives the worker thread its own Looper so loaders started on it have a
                    // queue; Looper.loop below serves that queue and does not return until the
                    // looper quits.
                    Looper.prepare();
                    synchronized (lock) {
                        // A restart between scheduling and running makes this batch stale, so
                        // nothing is enqueued or loaded.
                        if (sessionId == currentTag) {
                            for (AdsPlatform adsPlatform : adsPlatforms) {
                                // Enqueues the key under this platform's id so onAdLoaded can map
                                // the loaded id back to it; an empty id means the platform has no
                                // placement for the key.
                                final String placementId = placementDispatcher
                                        .getPlacementIdsAndEnqueueKey(placementKey, adsPlatform);

                                if (!TextUtils.isEmpty(placementId)) {
                                    // MoPub loads start on the main thread; other platforms load
                                    // on this worker while the lock is held.
                                    if (AdsPlatform.MoPub == adsPlatform) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadAdAtPlacement(adsPlatform, placementId,
                                                        sessionId);
                                            }
                                        });
                                    } else {
                                        loadAdAtPlacement(adsPlatform, placementId, sessionId);
                                    }
                                }
                            }
                        }
                    }
                    Looper.loop();
                }
            });
        }
    }

    private void loadAdAtPlacement(AdsPlatform adsPlatform, String placementId, int sessionId) {
        // Set before each load so the result carries the session that started it.
        nativeAdsLoader.setOnAdsLoadListener(this, sessionId);
        nativeAdsLoader.loadAds(mContext, placementId, adsPlatform);
    }

    private List<ReformedNativeAd> batchFetchNativeAdsAtPlacement(final String placementKey,
                                                                  int count) {
        // Takes up to count ads from the cache; if the cache center invokes the callback, loading
        // restarts for the platforms it names.
        return adsCacheCenter.getNativeAdsFromCacheWithCount(count, placementKey,
                new AdCallback<List<AdsPlatform>>() {
                    @Override
                    public void handle(List<AdsPlatform> adsPlatforms) {
                        AdsManager.this.startLoaderAtPlacementAndEnqueueKey(placementKey,
                                adsPlatforms);
                    }
                });
    }

    public ReformedNativeAd fetchPreloadAdForPlacement(String placementKey) {
        List<ReformedNativeAd> reformedNativeAds = batchFetchNativeAdsAtPlacement(placementKey, 1);
        return reformedNativeAds.isEmpty() ? null : reformedNativeAds.get(0);
    }

    /**
     * Shares the manager's lock, so it cannot interleave with onAdLoaded choosing between a
     * waiting callback and the cache.
     */
    private synchronized void fetchAdForPlacement(final String placementKey,
                                     AdCallback<ReformedNativeAd> adCallback) {
        final ReformedNativeAd reformedNativeAd = fetchPreloadAdForPlacement(placementKey);
        if (reformedNativeAd == null) {
            // On a miss the callback waits for the next ad loaded for this key, replacing any
            // callback already waiting; on a hit it runs on the caller's thread.
            reformedAdFetchBlock.put(placementKey, adCallback);
        } else {
            adCallback.handle(reformedNativeAd);
        }

    }

    public void fetchAdWithType(final String placementKey, String fetchType,
                                AdCallback<ReformedNativeAd> adCallback) {
        adsCacheCenter.configurePrimaryCache(placementKey, 1);
        fetchAdForPlacement(placementKey, adCallback);
    }

    private boolean isPlacementKeyRegister(String placementKey) {
        boolean isRegistered = false;
        // Each value maps placement keys to ids for one platform; the key counts as registered
        // when any platform has a non-empty id, and an empty table gives false.
        Collection<Map<String, String>> table = placementDispatcher.platformPlacementInfoTable
                .values();
        for (Map<String, String> placementInfoMap : table) {
            if (!TextUtils.isEmpty(placementInfoMap.get(placementKey))) {
                isRegistered = true;
                break;
            }
        }
        return isRegistered;
    }

    public boolean isPlacementKeyAvailable(String key) {
        return isPlacementKeyRegister(key);
    }

    @Override
    public synchronized void onAdLoaded(ReformedNativeAd reformedNativeAd, int sessionId) {
        //return it when session have changed.
        if (currentTag != sessionId) {
            return;
        }
        // Takes the key back off the queue for this id and platform; an empty result means no key
        // was waiting, and the ad is dropped without caching.
        final String placementKey = placementDispatcher.dequeuePlacementKeyById(reformedNativeAd.getPlacementId(), reformedNativeAd.getAdsPlatform());
        if (!TextUtils.isEmpty(placementKey)) {
            reformedNativeAd.setPlacementKey(placementKey);

            final AdCallback<ReformedNativeAd> reformedNativeAdAdCallback = reformedAdFetchBlock
                    .get(placementKey);
            if (reformedNativeAdAdCallback != null) {
                // Delivery always lands on the main thread: posted from other threads, run
                // directly when already there.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            reformedNativeAdAdCallback.handle(reformedNativeAd);
                        }
                    });
                } else {
                    reformedNativeAdAdCallback.handle(reformedNativeAd);
                }
                // Removed right after posting; the posted Runnable already holds the callback, so
                // delivery still happens.
                reformedAdFetchBlock.remove(placementKey);
                List<AdsPlatform> adsPlatforms = new ArrayList<>();
                adsPlatforms.add(reformedNativeAd.getAdsPlatform());
                // Restarts loading for this key on the platforms the cache center says still need
                // ads.
                startLoaderAtPlacementAndEnqueueKey(
                        placementKey,
                        adsCacheCenter.getDemandLoadingPlatformsAtPlacement(placementKey,
                                adsPlatforms));
            } else {
                // Nobody is waiting, so the ad is kept for later fetches.
                adsCacheCenter.saveNativeAdToCache(reformedNativeAd);
                List<AdsPlatform> adsPlatforms = new ArrayList<>();
                adsPlatforms.add(reformedNativeAd.getAdsPlatform());
                List<AdsPlatform> loadingAdsPlatforms = adsCacheCenter
                        .getDemandLoadingPlatformsAtPlacement(placementKey, adsPlatforms);
                // With no platform needing loads for this key, other keys may still be queued on
                // the same id; loading that id again serves them without resetting the listener.
                if (loadingAdsPlatforms.isEmpty()) {
                    /**
                     * Some placement keys are waiting in queue, we keep loading ads from corresponding platform.
                     **/
                    AdsPlatform adsPlatform = placementDispatcher
                            .getPlatformWithPlacementIdStillInQueue(reformedNativeAd.getPlacementId());
                    if (adsPlatform != null) {
                        nativeAdsLoader.loadAds(mContext, reformedNativeAd.getPlacementId(), adsPlatform);
                    }
                } else {
                    startLoaderAtPlacementAndEnqueueKey(
                            placementKey,
                            adsCacheCenter.getDemandLoadingPlatformsAtPlacement(placementKey,
                                    adsPlatforms));
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(ReformedNativeAd reformedNativeAd, int sessionId) {
    }

    public void registerViewForInteraction(ReformedNativeAd reformedNativeAd, View adContentView,
                                           List<View> callToActionViews) {
        reformedNativeAd.registerViewForInteraction(adContentView, callToActionViews);
    }

    public void impressNativeAd(ReformedNativeAd reformedNativeAd) {
        if (reformedNativeAd != null) {
            // Counts the impression against the ad's platform before notifying the ad; a null ad
            // is ignored.
            placementDispatcher.overlayImpressions(reformedNativeAd.getAdsPlatform());
            reformedNativeAd.impression();
        }
    }

    public synchronized void unregisterAdObserver(String placementKey) {
        // Afterwards the next ad loaded for this key goes to the cache instead of a caller.
        if (reformedAdFetchBlock.containsKey(placementKey)) {
            reformedAdFetchBlock.remove(placementKey);
        }
    }

    public void saveGoogleAdvertisingId(String adid) {
        this.googleAdvertisingId = adid;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }
}
