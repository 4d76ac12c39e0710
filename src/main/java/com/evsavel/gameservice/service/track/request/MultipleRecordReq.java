package com.evsavel.gameservice.service.track.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for sending several records at once. The records travel as one pre-serialized
 * string in the "Record" field, not as a JSON array.
 */
public class MultipleRecordReq {
    /**
     * The name of the delivery stream.
     */
    @SerializedName("DeliveryStreamName")
    public String streamName;
    /**
     * Multiple records.
     */
    @SerializedName("Record")
    public String recordListStr;
}
