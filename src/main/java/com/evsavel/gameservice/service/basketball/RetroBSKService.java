/*
 * Package-private Retrofit interface for the two leaderboard calls. The leading slash makes each
 * path resolve from the server's root, dropping any path in the base URL.
 */
package com.evsavel.gameservice.service.basketball;

import com.evsavel.gameservice.service.basketball.request.ScoreSyncReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface RetroBSKService {

    @POST("/tbc/leader_board/update_highest_score/{userId}")
    Call<String> syncScore(@Path("userId")String userId, @Body ScoreSyncReq scoreSyncReq);

    @GET("/tbc/leader_board/highest_score/{userId}")
    Call<String> leaderBoard(@Path("userId") String userId);

}
