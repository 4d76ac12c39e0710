/*
 * One purchasable product as read by Gson: its IDs, a price as a float, a reward count and a place
 * string.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class IapInfo {

    @SerializedName("product_id")
    public String productId;

    @SerializedName("sku")
    public String sku;

    @SerializedName("price")
    public float price;

    @SerializedName("reward_count")
    public int rewardCount;

    @SerializedName("place")
    public String place;
}
