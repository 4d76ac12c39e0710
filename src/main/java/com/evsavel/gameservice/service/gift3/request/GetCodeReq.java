/*
 * Body for getCode; card_timestamp is a primitive long, so an unset value is sent as 0.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;

public class GetCodeReq extends BaseRequest {

    @SerializedName("card_timestamp")
    public long card_timestamp;
}
