/*
 * Gson model of the device details that GiftAccountBridge.OnCreate fills in and serializes at
 * login; each JSON key equals its field name.
 */
package com.evsavel.bridge.pojo;

import com.google.gson.annotations.SerializedName;

public class DeviceCommonInfo {
    @SerializedName("country_code")
    public String country_code;
    @SerializedName("device_id")
    public String device_id;
    /**
     * Integer taken from DeviceHelper.currentIntTimeZone.
     */
    @SerializedName("timezone")
    public int timezone;
    @SerializedName("device_model")
    public String device_model;
    @SerializedName("os_TypeVersion")
    public String os_TypeVersion;
    @SerializedName("carrier")
    public String carrier;
    /**
     * Empty string when the advertising ID lookup fails.
     */
    @SerializedName("advertiseId")
    public String advertiseId;
    /**
     * The Android ID with a fixed suffix appended.
     */
    @SerializedName("name")
    public String name;
}
