/*
 * Status block of a reply; code is 0 and both strings null when the fields are missing.
 */
package com.evsavel.adslibrary.service.pojo;

import com.google.gson.annotations.SerializedName;

public class MetaInfo {
    @SerializedName("code")
    public int code;
    @SerializedName("error_type")
    public String errorType;
    @SerializedName("error_message")
    public String errorMessage;
}
