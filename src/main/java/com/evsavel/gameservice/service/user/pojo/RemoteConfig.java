/*
 * Top-level remote config that Gson fills from four sections. Native ad settings are keyed by a
 * string, each mapping to one AdPlatformConfig.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RemoteConfig {

    @SerializedName("misc_config")
    public MiscConfig miscConfig;

    @SerializedName("ui_params_config")
    public UiParamsConfig uiParamsConfig;

    @SerializedName("switchers_config")
    public SwitchConfig switchConfig;

    @SerializedName("native_ads_config")
    public Map<String, AdPlatformConfig> nativeAdsConfigs;

}
