/*
 * Gson target for the pulloffer reply: meta carries the status code and error text, and data wraps
 * the returned ads.
 */
package com.evsavel.adslibrary.service;

import com.google.gson.annotations.SerializedName;
import com.evsavel.adslibrary.service.pojo.AdData;
import com.evsavel.adslibrary.service.pojo.MetaInfo;

public class PullOfferResp {
    @SerializedName("meta")
    public MetaInfo metaInfo;
    @SerializedName("data")
    public AdData adData;
}
