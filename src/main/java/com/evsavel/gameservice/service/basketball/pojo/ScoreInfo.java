/*
 * One leaderboard score entry as Gson maps it from snake_case JSON: user, score, timestamp and
 * country code.
 */
package com.evsavel.gameservice.service.basketball.pojo;

import com.google.gson.annotations.SerializedName;

public class ScoreInfo {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("score")
    public int score;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("country_code")
    public String countryCode;

}
