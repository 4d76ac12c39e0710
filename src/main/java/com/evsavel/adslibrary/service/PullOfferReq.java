/*
 * Gson maps this JSON body for the pulloffer POST; the annotations give the wire names, which are
 * snake_case except countryCode.
 */
package com.evsavel.adslibrary.service;

import com.google.gson.annotations.SerializedName;

public class PullOfferReq {
    @SerializedName("placement_id")
    public String placementId;
    /**
     * Defaults to "all", as countryCode defaults to "US"; pullOffer never sets either.
     */
    @SerializedName("image_option")
    public String imageOption = "all";
    @SerializedName("count")
    public int count;
    @SerializedName("gaid")
    public String gaid;
    @SerializedName("countryCode")
    public String countryCode = "US";
}
