/*
 * Holds native ads per placement key in two tiers: a primary list capped by a configured capacity
 * and an unbounded secondary overflow list. After each save, both lists are sorted by the
 * platform's index in the priority table, lowest index first. saveNativeAdToCache fills or evicts
 * from primary. getNativeAdsFromCacheWithCount takes ads off the front of primary, refills from
 * secondary and reports through a callback which platforms should load more. Facebook ads get a
 * per-placement timestamp and are dropped from primary on a fetch 30 minutes after the last
 * Facebook save. A placement with no configured capacity stores nothing.
 */
package com.evsavel.adslibrary.translator;

import com.evsavel.AdCallback;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.categories.ReformedNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsCacheCenter {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, that is 30 minutes; the product fits in an int before it
     * widens to long.
     */
    private static final long MAX_FB_CACHE_TIME = 30 * 60 * 1000;

    private Map<String, List<ReformedNativeAd>> primaryAdCacheMap;
    private Map<String, List<ReformedNativeAd>> secondaryAdCacheMap;
    /**
     * Primary limit per placement key; a missing entry counts as 0, which stops both storing and
     * demand.
     */
    private Map<String, Integer> cacheCapacity;
    /**
     * Rank is the list index; a platform missing from the list gets indexOf -1 and so sorts ahead
     * of every listed one.
     */
    private List<AdsPlatform> platformPriorityTable;
    /**
     * Each Facebook save overwrites the entry, so it holds the time of the latest Facebook save,
     * not the oldest.
     */
    private Map<String /*placement key*/, Long /*FB ad cache time*/> placementAdCacheTimeMap;


    public AdsCacheCenter() {
        primaryAdCacheMap = new HashMap<>();
        secondaryAdCacheMap = new HashMap<>();
        cacheCapacity = new HashMap<>();
        platformPriorityTable = new ArrayList<>();
        placementAdCacheTimeMap = new HashMap<>();
    }

    /**
     * Replaces any earlier capacity for the key without trimming ads already stored.
     */
    public void configurePrimaryCache(String placementKey, int capacity) {
        cacheCapacity.put(placementKey, capacity);
    }

    /**
     * Returns the live table, the same list as getPriority.
     */
    public List<AdsPlatform> getAllAvailablePlatforms() {
        return platformPriorityTable;
    }

    /**
     * Example with priority [A, B, C] and capacity 2: primary [A, C] plus a new B is full, and B
     * (1) outranks the last ad C (2). So C moves to secondary and primary becomes [A, B]. A new C
     * then ranks 2 against B at 1, does not replace, and goes to secondary.
     */
    public void saveNativeAdToCache(ReformedNativeAd reformedNativeAd) {
        // Runs before the capacity check, so a Facebook ad refreshes the timestamp even when
        // capacity 0 keeps it out of the cache.
        judge2SaveFbCacheTime(reformedNativeAd);

        // Save 1-st
        String placementKey = reformedNativeAd.getPlacementKey();
        List<ReformedNativeAd> primaryCacheAds = primaryAdCacheMap.get(placementKey);
        List<ReformedNativeAd> secondaryCacheAds = secondaryAdCacheMap.get(placementKey);

        // Both lists are created even when capacity is 0, so a later fetch finds non-null lists
        // for every saved key.
        if (primaryCacheAds == null) {
            primaryCacheAds = new ArrayList<>();
            primaryAdCacheMap.put(placementKey, primaryCacheAds);
        }
        if (secondaryCacheAds == null) {
            secondaryCacheAds = new ArrayList<>();
            secondaryAdCacheMap.put(placementKey, secondaryCacheAds);
        }

        Integer capacityBox = cacheCapacity.get(placementKey);
        int capacity = capacityBox == null ? 0 : capacityBox;
        if (capacity > 0) {
            if (capacity > primaryCacheAds.size()) {
                primaryCacheAds.add(reformedNativeAd);
            } else if (needReplaceInCacheMap(placementKey,
                    reformedNativeAd.getAdsPlatform(), false)) {
                // The last element has the lowest priority because both lists are re-sorted after
                // every save. The evicted ad moves to secondary rather than being dropped.
                ReformedNativeAd lastReformAd = primaryCacheAds.get(primaryCacheAds.size() - 1);
                secondaryCacheAds.add(lastReformAd);
                primaryCacheAds.remove(lastReformAd);
                primaryCacheAds.add(reformedNativeAd);
            } else {
                secondaryCacheAds.add(reformedNativeAd);
            }
        }
        // Sort 1-st
        Collections.sort(primaryCacheAds, new Comparator<ReformedNativeAd>() {
            @Override
            public int compare(ReformedNativeAd o1, ReformedNativeAd o2) {
                return platformPriorityTable.indexOf(o1.getAdsPlatform()) -
                        platformPriorityTable.indexOf(o2.getAdsPlatform());
            }
        });
        Collections.sort(secondaryCacheAds, new Comparator<ReformedNativeAd>() {
            @Override
            public int compare(ReformedNativeAd o1, ReformedNativeAd o2) {
                return platformPriorityTable.indexOf(o1.getAdsPlatform()) -
                        platformPriorityTable.indexOf(o2.getAdsPlatform());
            }
        });
    }

    @SuppressWarnings("all")
    private boolean needReplaceInCacheMap(String placementKey, AdsPlatform currentAdPlatform, boolean equals) {
        List<ReformedNativeAd> cacheAds = primaryAdCacheMap.get(placementKey);
        ReformedNativeAd lastCacheAd = cacheAds.get(cacheAds.size() - 1);
        int lastCacheAdPriority = platformPriorityTable.indexOf(lastCacheAd.getAdsPlatform());
        int currentAdPriority = platformPriorityTable.indexOf(currentAdPlatform);
        if (equals) {
            return !(currentAdPriority > lastCacheAdPriority);
        } else {
            return !(currentAdPriority >= lastCacheAdPriority);
        }
    }

    /**
     * Example: primary [A, B, C], secondary [D, E], fetchCount 2. The caller gets [A, B], primary
     * shrinks to [C], then min(2, 2) = 2 ads move, leaving primary [C, D, E] and secondary empty.
     * Moved ads are appended in order and not re-sorted.
     */
    public List<ReformedNativeAd> getNativeAdsFromCacheWithCount(int fetchCount, String placementKey, AdCallback<List<AdsPlatform>> demandLoadingPlatformsBlock) {
        // Expired Facebook ads are filtered out first, so they are never handed out.
        judge2RefreshFb(placementKey);

        List<ReformedNativeAd> copyAds = new ArrayList<>();
        List<ReformedNativeAd> reformedNativeAds = primaryAdCacheMap.get(placementKey);
        List<ReformedNativeAd> secondaryCacheAds = secondaryAdCacheMap.get(placementKey);
        if (reformedNativeAds != null) {
            int realFetchCount = Math.min(fetchCount, reformedNativeAds.size());
            // subList is a view, so clearing it removes those ads from the primary list itself.
            List<ReformedNativeAd> showAds = reformedNativeAds.subList(0, realFetchCount);
            copyAds.addAll(showAds);
            showAds.clear();
            /*
             * fill needed ads from secondary cache automatically.
             */
            int needFillCount = Math.min(realFetchCount, secondaryCacheAds.size());
            List<ReformedNativeAd> fillAds = secondaryCacheAds.subList(0, needFillCount);
            reformedNativeAds.addAll(reformedNativeAds.size(), fillAds);
            fillAds.clear();
        }
        // The callback runs on every call, even when the key has no cache, so it must not be null.
        // Passing null makes the demand check consider all platforms.
        demandLoadingPlatformsBlock.handle(getDemandLoadingPlatformsAtPlacement(placementKey, null));
        return copyAds;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it change the ranking.
     */
    public void setPriority(List<AdsPlatform> adsPlatforms) {
        platformPriorityTable = adsPlatforms;
    }

    public List<AdsPlatform> getPriority() {
        return platformPriorityTable;
    }

    /**
     * A candidate is wanted when primary is empty or the platform strictly outranks the last
     * primary ad, or when primary is below capacity and the platform at least ties that ad.
     * Example: capacity 3, priority [A, B, C], primary [A, B] gives A (0 < 1) and B (tie, 2 < 3)
     * but not C. Capacity 0 always yields an empty list.
     */
    public List<AdsPlatform> getDemandLoadingPlatformsAtPlacement(String placementKey, List<AdsPlatform> adsPlatforms) {
        if (adsPlatforms == null || adsPlatforms.isEmpty()) {
            adsPlatforms = getAllAvailablePlatforms();
        }
        List<AdsPlatform> demandLoadingPlatforms = new ArrayList<>();

        Integer capacityBox = cacheCapacity.get(placementKey);
        List<ReformedNativeAd> cacheNativeAds = primaryAdCacheMap.get(placementKey);
        int cacheCount = cacheNativeAds == null ? 0 : cacheNativeAds.size();
        int capacity = capacityBox == null ? 0 : capacityBox;
        if (capacity > 0) {
            for (AdsPlatform adsPlatform : adsPlatforms) {
                if (cacheCount <= 0 || needReplaceInCacheMap(placementKey, adsPlatform, false)) {
                    demandLoadingPlatforms.add(adsPlatform);
                } else if (cacheCount < capacity && needReplaceInCacheMap(placementKey, adsPlatform, true)) {
                    demandLoadingPlatforms.add(adsPlatform);
                }
            }
        }
        return demandLoadingPlatforms;
    }

    /**
     * Only Facebook ads stamp the time.
     */
    private void judge2SaveFbCacheTime(ReformedNativeAd reformedNativeAd) {
        if (AdsPlatform.Facebook.equals(reformedNativeAd.getAdsPlatform())) {
            placementAdCacheTimeMap.put(reformedNativeAd.getPlacementKey(), System.currentTimeMillis());
        }
    }

    /**
     * Expiry counts from the latest Facebook save, for example a save at t and a fetch at t + 30
     * min. Only primary loses its Facebook ads; secondary keeps them and may refill them into
     * primary. The timestamp is not cleared, so every later fetch filters again until a new
     * Facebook save resets it.
     */
    private void judge2RefreshFb(String placementKey) {
        Long lastFbAdSaveTime = placementAdCacheTimeMap.get(placementKey);
        if (lastFbAdSaveTime == null) {
            return;
        }

        if (System.currentTimeMillis() - lastFbAdSaveTime >= MAX_FB_CACHE_TIME) {
            List<ReformedNativeAd> reformedNativeAds = primaryAdCacheMap.get(placementKey);
            if (reformedNativeAds != null) {
                List<ReformedNativeAd> newNativeAds = new ArrayList<>();
                for (ReformedNativeAd nativeAd : reformedNativeAds) {
                    if (!AdsPlatform.Facebook.equals(nativeAd.getAdsPlatform())) {
                        newNativeAds.add(nativeAd);
                    }
                }
                // A new list replaces the old one under the key, leaving the secondary list paired
                // with the key unchanged.
                primaryAdCacheMap.put(placementKey, newNativeAds);
            }
        }
    }

}
