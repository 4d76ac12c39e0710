/*
 * Gson model of one tracking event. Every field is a String mapped to a snake_case JSON key, and
 * default Gson serialization drops fields left null.
 */
package com.evsavel.gameservice.service.track.pojo;

import com.google.gson.annotations.SerializedName;

public class Record {

    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("platform")
    public String platform;
    /**
     * The Java field eventType is written as event_name, so renaming the annotation changes the
     * JSON key.
     */
    @SerializedName("event_name")
    public String eventType;
    @SerializedName("user_id")
    public String userId;

    /**
     * time is held as a string, so its format is whatever the caller sets.
     */
    @SerializedName("time")
    public String time;

    @SerializedName("af_channel")
    public String afChannel;
    @SerializedName("media_source")
    public String mediaSource;
    @SerializedName("campaign_id")
    public String campaignId;
    @SerializedName("ad_platform")
    public String adPlatform;

    @SerializedName("user_mode")
    public String userMode;

    @SerializedName("placement_id")
    public String placementId;
    @SerializedName("placement_key")
    public String placementKey;
}
