/*
 * Per-platform video settings held in VideoConfigs.sdkConfig; enable defaults to true when its
 * JSON key is absent.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class VideoPlatformConfig {

    @SerializedName("enable")
    public boolean enable = true;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("placements")
    public String placements;


}
