/*
 * Settings for one ad entry as Gson reads them: a name, on and reload flags, an order number, an
 * app key and a placement ID.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class RCAd {
    @SerializedName("name")
    public String name;

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("need_reload")
    public boolean needReload;

    @SerializedName("order")
    public int order;

    @SerializedName("app_key")
    public String appKey;

    @SerializedName("placement_id")
    public String placementId;
}
