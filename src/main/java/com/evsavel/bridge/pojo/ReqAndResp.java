/*
 * Gson model pairing a request, kept as a raw JSON string under "req", with a parsed
 * PlatformResponse under "resp".
 */
package com.evsavel.bridge.pojo;

import com.google.gson.annotations.SerializedName;

public class ReqAndResp {
    @SerializedName("req")
    public String reqJson;
    @SerializedName("resp")
    public PlatformResponse platformResponse;
}
