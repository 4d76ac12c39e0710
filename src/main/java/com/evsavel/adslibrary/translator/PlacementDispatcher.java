/*
 * Maps placement keys to each platform's placement ids, records which keys are waiting on a
 * platform's placement id, and caps new requests per platform by impressions counted.
 * configurePlacementModels must run first to fill the key-to-id table and each platform's maximum.
 * getPlacementIdsAndEnqueueKey returns the id and records the key as waiting. When a result comes
 * back by id, getPlatformWithPlacementIdStillInQueue finds the platform and
 * dequeuePlacementKeyById removes one waiting key. overlayImpressions counts shown impressions,
 * which needEnqueueAtPlatform checks against the maximum.
 */
package com.evsavel.adslibrary.translator;

import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.PlacementModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlacementDispatcher {

    /**
     * Platform to placement key to placement id; several keys can map to the same id.
     */
    public Map<AdsPlatform, Map<String, String>> platformPlacementInfoTable;

    /**
     * 广告组和广告的对应关系, Map<AdsPlatform, Map<String, Set<String>>> : Queue<Map<PlacementId, List<PlacementKey>>>
     */
    private Map<AdsPlatform, Map<String, Set<String>>> platformPlacementRegistrationTable;

    /**
     * Raised only by overlayImpressions and never reset here.
     */
    private Map<AdsPlatform, Integer> platformImpressionMap;

    /**
     * Holds the value from the first model seen for each platform.
     */
    private Map<AdsPlatform, Integer> maxImpressionMap;

    public PlacementDispatcher() {
        platformPlacementInfoTable = new HashMap<>();
        platformPlacementRegistrationTable = new HashMap<>();
        platformImpressionMap = new HashMap<>();
        maxImpressionMap = new HashMap<>();
    }

    /**
     * A repeated key overwrites its id, but a platform's maximum stays the one from its first
     * model, even across later calls.
     */
    public void configurePlacementModels(List<PlacementModel> placementModels) {
        for (PlacementModel placementModel : placementModels) {
            AdsPlatform adsPlatform = placementModel.getAdsPlatform();
            Map<String, String> placementInfoMap = platformPlacementInfoTable.get(adsPlatform);
            if (placementInfoMap == null) {
                placementInfoMap = new HashMap<>();
                platformPlacementInfoTable.put(adsPlatform, placementInfoMap);
            }
            placementInfoMap.put(placementModel.getPlacementKey(), placementModel.getPlacementId());

            // record max impression
            Integer maxImpressionCount = maxImpressionMap.get(adsPlatform);
            if (maxImpressionCount == null) {
                maxImpressionMap.put(adsPlatform, placementModel.getMaxImpressionCount());
            }
        }
    }

    /**
     * Returns null when the platform has reached its impression cap. Otherwise the platform must
     * already be configured, since its map is read without a null check.
     */
    public String getPlacementIdsAndEnqueueKey(String placementKey, AdsPlatform adsPlatform) {
        if (!needEnqueueAtPlatform(adsPlatform)) {
            return null;
        }

        Map<String, String> placementInfoMap = platformPlacementInfoTable.get(adsPlatform);
        String placementId = placementInfoMap.get(placementKey);
        // record placementKey equal placementId
        enqueueKey(placementKey, adsPlatform, placementId);
        return placementId;
    }

    /**
     * A set, so a key enqueued twice before it is dequeued waits only once.
     */
    private void enqueueKey(String placementKey, AdsPlatform adsPlatform, String placementId) {
        Map<String, Set<String>> registrationPlacementMap = platformPlacementRegistrationTable.get(adsPlatform);
        if (registrationPlacementMap == null) {
            registrationPlacementMap = new HashMap<>();
            platformPlacementRegistrationTable.put(adsPlatform, registrationPlacementMap);
        }

        Set<String> placementKeys = registrationPlacementMap.get(placementId);
        if (placementKeys == null) {
            placementKeys = new HashSet<>();
            registrationPlacementMap.put(placementId, placementKeys);
        }
        placementKeys.add(placementKey);
    }

    /**
     * Returns the first platform with waiting keys for the id in HashMap iteration order, which is
     * unspecified when several platforms share that id; null if none.
     */
    public AdsPlatform getPlatformWithPlacementIdStillInQueue(String placementId) {
        for (Map.Entry<AdsPlatform, Map<String, Set<String>>> entry : platformPlacementRegistrationTable.entrySet()) {
            Map<String, Set<String>> value = entry.getValue();
            Set<String> placementKeyOrderSet = value.get(placementId);
            if (placementKeyOrderSet != null && placementKeyOrderSet.size() > 0) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Returns "" rather than null when nothing waits under the platform and id.
     */
    public String dequeuePlacementKeyById(final String placementId, AdsPlatform adsPlatform) {
        Map<String, Set<String>> placementMap = platformPlacementRegistrationTable.get(adsPlatform);
        if (placementMap == null) {
            return "";
        }

        Set<String> placementKeySet = placementMap.get(placementId);
        if (placementKeySet == null || placementKeySet.isEmpty()) {
            return "";
        }

        List<String> tempKeys = new ArrayList<>();
        tempKeys.addAll(placementKeySet);
        final Map<String, String> placementInfoMap = platformPlacementInfoTable.get(adsPlatform);
        // Keys sort by where placementId occurs inside each key's configured id string, with -1
        // for absent sorting first. Ties keep the order copied from the HashSet, which that set
        // does not define.
        Collections.sort(tempKeys, new Comparator<String>() {
            @Override
            public int compare(String placementKey1, String placementKey2) {
                return placementInfoMap.get(placementKey1).indexOf(placementId)
                        - placementInfoMap.get(placementKey2).indexOf(placementId);
            }
        });
        // Only the first key is removed, so each call releases exactly one waiting key.
        String readKey = tempKeys.get(0);
        placementKeySet.remove(readKey);
        return readKey;
    }

    /**
     * A null platform is ignored; the first impression stores 1, and later ones unbox, add one and
     * store back.
     */
    public void overlayImpressions(AdsPlatform adsPlatform) {
        if (adsPlatform != null) {
            Integer impressionCount = platformImpressionMap.get(adsPlatform);
            platformImpressionMap.put(adsPlatform, impressionCount == null ? 1 : ++impressionCount);
        }
    }

    private boolean needEnqueueAtPlatform(AdsPlatform adsPlatform) {
        Integer maxImpressionCount = maxImpressionMap.get(adsPlatform);
        // A platform with no configured limit is treated as unlimited, as is the default count.
        int maxImpression = maxImpressionCount == null ? AdsManager.DEFAULT_MAX_IMPRESSION_COUNT : maxImpressionCount;
        Integer curImpressionCount = platformImpressionMap.get(adsPlatform);
        int curImpression = curImpressionCount == null ? 0 : curImpressionCount;
        // Example: a maximum of 3 allows enqueueing at counts 0 to 2 and refuses from 3 on.
        return maxImpression == AdsManager.DEFAULT_MAX_IMPRESSION_COUNT || curImpression < maxImpression;
    }

}
