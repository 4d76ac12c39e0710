/*
 * Adds a SingleData payload, read from the "data" key, to the inherited status and message.
 */
package com.evsavel.gameservice.service.track.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.track.pojo.SingleData;

public class SingleRecordResp extends BaseResponse {
    @SerializedName("data")
    public SingleData singleData;
}
