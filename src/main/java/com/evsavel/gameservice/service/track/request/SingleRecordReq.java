package com.evsavel.gameservice.service.track.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for sending one record. The record is passed as an already-serialized string under
 * the "Record" key.
 */
public class SingleRecordReq {
    /**
     * The name of the delivery stream.
     */
    @SerializedName("DeliveryStreamName")
    public String streamName;
    /**
     * SingleRecord.
     */
    @SerializedName("Record")
    public String recordStr;
}
