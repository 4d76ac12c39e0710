/*
 * Mutable holder pairing a placement key with one platform's placement id and a max impression
 * count; AdsManager.configurePlacementModels passes lists of these to the dispatcher.
 */
package com.evsavel.adslibrary;

public class PlacementModel {
    private String placementKey;
    private String placementId;
    private AdsPlatform adsPlatform;
    /**
     * Starts at AdsManager's default of -1 until the setter changes it.
     */
    private int maxImpressionCount = AdsManager.DEFAULT_MAX_IMPRESSION_COUNT;

    public String getPlacementKey() {
        return placementKey;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public AdsPlatform getAdsPlatform() {
        return adsPlatform;
    }

    public void setAdsPlatform(AdsPlatform adsPlatform) {
        this.adsPlatform = adsPlatform;
    }

    public int getMaxImpressionCount() {
        return maxImpressionCount;
    }

    public void setMaxImpressionCount(int maxImpressionCount) {
        this.maxImpressionCount = maxImpressionCount;
    }
}
