/*
 * Gson shape for a score upload reply: whether it set a new high and the score entry under
 * score_info.
 */
package com.evsavel.gameservice.service.basketball.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.basketball.pojo.ScoreInfo;

public class ScoreSyncResp {
    @SerializedName("is_new_highest_score")
    public boolean isNewHighestScore;
    @SerializedName("score_info")
    public ScoreInfo highestScore;
}
