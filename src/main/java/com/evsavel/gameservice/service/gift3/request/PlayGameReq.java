/*
 * Body for playGame. score is a primitive int, so it is always sent and defaults to 0, while a
 * null game_id or game_level is omitted.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;

public class PlayGameReq extends BaseRequest {

    @SerializedName("game_id")
    public String gameId;

    @SerializedName("score")
    public int score;

    @SerializedName("game_level")
    public String gameLevel;
}
