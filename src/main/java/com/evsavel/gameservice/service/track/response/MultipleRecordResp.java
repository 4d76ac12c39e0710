/*
 * Adds a MultipleData payload, read from the "data" key, to the inherited status and message.
 */
package com.evsavel.gameservice.service.track.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.track.pojo.MultipleData;

public class MultipleRecordResp extends BaseResponse {
    @SerializedName("data")
    public MultipleData multipleData;
}
