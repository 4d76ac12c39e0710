/*
 * Because the only constructor takes one argument, Gson creates instances without calling it, so
 * enable comes purely from the JSON.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class VideoConfigs {
    @SerializedName("enable")
    public boolean enable;

    @SerializedName("sdk_config")
    public Map<String, VideoPlatformConfig> sdkConfig;

    @SerializedName("placement_config")
    public String[] placementConfig;

    public VideoConfigs(boolean enable) {
        this.enable = enable;
    }
}
