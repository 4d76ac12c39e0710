/*
 * Gson model of a reminder: a long time value, a type read from "remind_type" and a chest
 * description read from "chest_desc".
 */
package com.evsavel.bridge.pojo;

import com.google.gson.annotations.SerializedName;

public class RemindNotifyInfo {
    @SerializedName("time")
    public long time;
    @SerializedName("remind_type")
    public String remindType;
    @SerializedName("chest_desc")
    public String chestDesc;
}
