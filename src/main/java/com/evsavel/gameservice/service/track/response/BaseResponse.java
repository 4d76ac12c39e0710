/*
 * Holds the status code and message that Gson maps from a track response's JSON.
 */
package com.evsavel.gameservice.service.track.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
}
