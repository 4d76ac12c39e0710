/*
 * Maps each offerwall key from the JSON to its OfferConfig app credentials.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class OwConfig {

    @SerializedName("offerwall_list")
    public Map<String, OfferConfig> offerwallList;
}
