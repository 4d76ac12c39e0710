/*
 * Gson-mapped interstitial ad settings: an on/off flag, placement entries and per-SDK
 * VideoPlatformConfig keyed by string.
 */
package com.evsavel.gameservice.service.ad.pojo;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.user.pojo.VideoPlatformConfig;

import java.util.Map;

public class RCInterstitialAdConfig {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("placement_config")
    public String[] placementConfig;
    @SerializedName("sdk_config")
    public Map<String, VideoPlatformConfig> sdkConfig;

    /**
     * Sets only the flag; placementConfig and sdkConfig stay null.
     */
    public RCInterstitialAdConfig(boolean enable) {
        this.enable = enable;
    }
}
