/*
 * JSON body for the bonus chest calls; it adds a placement_id that stays gold_chest until a caller
 * assigns it.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;

public class BonusChestReq extends BaseRequest {
    @SerializedName("placement_id")
    public String placementId = "gold_chest";
}
