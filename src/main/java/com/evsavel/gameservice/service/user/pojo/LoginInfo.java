/*
 * Gson model of device, locale and network details. It shares the os_TypeVersion, device_model,
 * device_id and data keys with DeviceInfo, and adds country, network type, carrier and network
 * config.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    @SerializedName("os_TypeVersion")
    public String osTypeVersion;

    @SerializedName("device_model")
    public String deviceModel;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("network_type")
    public String networkType;

    @SerializedName("carrier")
    public String carrier;

    @SerializedName("data")
    public String data;

    @SerializedName("network_config")
    public String networkConfig;
}
