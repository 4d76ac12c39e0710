/*
 * Gson shape for a user's highest-score reply: a no-score flag and the score entry under
 * score_info.
 */
package com.evsavel.gameservice.service.basketball.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.basketball.pojo.ScoreInfo;

public class LeaderBoardResp {
    @SerializedName("no_highest_score")
    public boolean noHighestScore;
    @SerializedName("score_info")
    public ScoreInfo highestScore;
}
