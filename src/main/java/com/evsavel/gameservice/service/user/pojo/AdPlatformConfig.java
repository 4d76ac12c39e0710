/*
 * Holds one ad platform's remote settings as Gson reads them: an on switch, a priority, and two
 * string maps for placements and platform-specific config.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdPlatformConfig {

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("priority")
    public int priority;

    @SerializedName("placement")
    public Map<String, String> placementMap;

    @SerializedName("config")
    public Map<String, String> platformBundle;

    @SerializedName("refine")
    public boolean refine;
}
