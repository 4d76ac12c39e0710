/*
 * Gson body with three fields. It does not extend BaseRequest, so nothing beyond these fields is
 * serialized, and the Java field reward is written as reward_count.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.google.gson.annotations.SerializedName;

public class ShowAdReq {

    @SerializedName("ad_type")
    public String adType;

    @SerializedName("reward_count")
    public int reward;

    @SerializedName("reward_from")
    public String rewardFrom;
}
