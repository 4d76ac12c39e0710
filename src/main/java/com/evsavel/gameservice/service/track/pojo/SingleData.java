/*
 * Gson model of one result entry in a batch reply; it holds only the RecordId.
 */
package com.evsavel.gameservice.service.track.pojo;

import com.google.gson.annotations.SerializedName;

public class SingleData {
    @SerializedName("RecordId")
    public String recordId;
}
