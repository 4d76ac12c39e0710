/*
 * Client for the leaderboard endpoints. It builds a Retrofit proxy of RetroBSKService over the
 * shared HTTP client and hands each call to enqueueRetrofitCall, which delivers the raw response
 * string to the callback.
 */
package com.evsavel.gameservice.service.basketball;

import com.evsavel.gameservice.base.BaseService;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.base.MobileSDKInitalCache;
import com.evsavel.gameservice.network.MobileHttpClient;
import com.evsavel.gameservice.service.basketball.request.ScoreSyncReq;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BasketballService extends BaseService{
    private RetroBSKService retroBSKService;

    public BasketballService()
	{
        // The server address is read at construction, so init must run first. Scalars comes before
        // Gson so String replies stay raw text, while ScoreSyncReq bodies fall through to Gson.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(MobileSDKInitalCache.getInstance().getServerAddress())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(MobileHttpClient.getClient())
                .build();
        retroBSKService = mRetrofit.create(RetroBSKService.class);
	}

	// POST /tbc/leader_board/update_highest_score/{userId}
	public void syncScore(String userId, ScoreSyncReq scoreSyncReq, Callback<String> callback)
	{
        // The request body includes the inherited action, client and timestamp fields alongside
        // score.
        Call<String> call = retroBSKService.syncScore(userId, scoreSyncReq);
        enqueueRetrofitCall(call, callback);
	}

	// GET /tbc/leader_board/highest_score/{userId}
	public void leaderBoard(String userId, Callback<String> callback)
	{
        Call<String> call = retroBSKService.leaderBoard(userId);
        enqueueRetrofitCall(call, callback);
	}
}
