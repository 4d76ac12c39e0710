/*
 * Gson mapping of one entry in data.ads_list. Any key missing from the JSON leaves its field null.
 */
package com.evsavel.adslibrary.service.pojo;

import com.google.gson.annotations.SerializedName;

public class Ad {
    /**
     * Read from the JSON key _id.
     */
    @SerializedName("_id")
    public String aId;
    @SerializedName("description")
    public String description;
    @SerializedName("cta")
    public String cta;
    @SerializedName("picture_url")
    public String pictureUrl;
    @SerializedName("country")
    public String country;
    /**
     * An array read from its own key, separate from the single country string.
     */
    @SerializedName("country_list")
    public String[] countryList;
    @SerializedName("content")
    public String content;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_id")
    public String appId;
    /**
     * desc and description are two distinct JSON keys, read into two fields.
     */
    @SerializedName("desc")
    public String desc;
    @SerializedName("icon")
    public String iconUrl;
    @SerializedName("offer_id")
    public String offerId;

}
