/*
 * Device details serialized with Gson under the JSON keys named in each annotation, whose spelling
 * and casing vary by field. Fields left null are omitted by a default Gson.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("os_TypeVersion")
    public String osTypeVersion;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("device_model")
    public String deviceModel;

    @SerializedName("advertise_id")
    public String advertiseId;

    @SerializedName("localizedModel")
    public String localizedModel;

    @SerializedName("SerialNumber")
    public String serialNumber;

    @SerializedName("data")
    public String data;

    @SerializedName("id_3")
    public String id3;

    @SerializedName("needWuPower")
    public String needWuPower;
}
