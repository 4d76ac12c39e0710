/*
 * Gson model pairing a data string with a Meta status; a newly constructed response already holds
 * a non-null meta.
 */
package com.evsavel.bridge.pojo;

import com.google.gson.annotations.SerializedName;

public class PlatformResponse {
    @SerializedName("data")
    public String data;
    @SerializedName("meta")
    public Meta meta = new Meta();
}
