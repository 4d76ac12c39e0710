/*
 * App ID and client secret for one entry of OwConfig's offerwall map.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class OfferConfig {
    @SerializedName("app_id")
    public String appId;

    @SerializedName("client_secret")
    public String clientSecret;

}
