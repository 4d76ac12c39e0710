/*
 * Gson model of a batch put reply: the count of failed records plus the per-record results, with
 * Java names that differ from the JSON keys.
 */
package com.evsavel.gameservice.service.track.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleData {
    @SerializedName("FailedPutCount")
    public int failedCount;
    @SerializedName("RequestResponses")
    public List<SingleData> dataList;
}
