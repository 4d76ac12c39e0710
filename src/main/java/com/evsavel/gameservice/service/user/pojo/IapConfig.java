/*
 * Pairs a public key string with the list of in-app purchase products, each an IapInfo.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IapConfig {

    @SerializedName("public_key")
    public String publicKey;

    @SerializedName("iap_list")
    public List<IapInfo> iapInfos;
}
