/*
 * Score upload body: the BaseRequest fields plus the score, serialized as score.
 */
package com.evsavel.gameservice.service.basketball.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;

public class ScoreSyncReq extends BaseRequest {
    @SerializedName("score")
    public int score;
}
