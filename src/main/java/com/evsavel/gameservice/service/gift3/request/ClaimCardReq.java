/*
 * JSON body for claimCard. Fields left null are omitted by default Gson serialization, and worth
 * is sent as a string, not a number.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;

public class ClaimCardReq extends BaseRequest {

    @SerializedName("card_type")
    public String card_type;

    @SerializedName("currency")
    public String currency;

    @SerializedName("worth")
    public String worth;
}
