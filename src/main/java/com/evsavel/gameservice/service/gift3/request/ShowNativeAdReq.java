/*
 * Gson body like ShowAdReq plus ad_style and placement_key. It does not extend BaseRequest, and
 * the Java field reward is written as reward_count.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.google.gson.annotations.SerializedName;

public class ShowNativeAdReq {

    @SerializedName("ad_style")
    public String adStyle;

    @SerializedName("placement_key")
    public String placementKey;

    @SerializedName("reward_count")
    public int reward;

    @SerializedName("reward_from")
    public String rewardFrom;
}
