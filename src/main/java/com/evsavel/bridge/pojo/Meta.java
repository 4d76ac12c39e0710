/*
 * Gson model of a status block: a numeric code plus a message read from "error_message".
 */
package com.evsavel.bridge.pojo;

import com.google.gson.annotations.SerializedName;

public class Meta {
    @SerializedName("code")
    public int code;
    @SerializedName("error_message")
    public String errorMsg;
}
