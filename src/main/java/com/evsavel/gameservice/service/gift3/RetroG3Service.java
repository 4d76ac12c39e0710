/*
 * Declares the game server's POST endpoints for Retrofit. Each takes the user id as a URL path
 * segment and a JSON request body, and returns the response body as a String. The interface is
 * package-private, so only classes in this package can use it, such as Gift3Service, which creates
 * its proxy.
 */
package com.evsavel.gameservice.service.gift3;

import com.evsavel.gameservice.network.BaseRequest;
import com.evsavel.gameservice.service.gift3.request.BonusChestReq;
import com.evsavel.gameservice.service.gift3.request.ClaimCardReq;
import com.evsavel.gameservice.service.gift3.request.GetCodeReq;
import com.evsavel.gameservice.service.gift3.request.PlayGameReq;
import com.evsavel.gameservice.service.gift3.request.RefreshGameCenterReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface RetroG3Service {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root and drops any path
     * part of the configured base URL. The userId value is URL-encoded into the segment.
     */
    @POST("/game_center/refresh_status/{userId}")
    Call<String> refreshGameCenter(
            @Path("userId") String userId,
            @Body RefreshGameCenterReq request
    );

    @POST("/game_center/play_game/{userId}")
    Call<String> playGame(
            @Path("userId") String userId,
            @Body PlayGameReq request
    );

    /**
     * The wallet status and big reward calls reuse the plain BaseRequest type because they send no
     * fields of their own.
     */
    @POST("/wallet/refresh_status/{userId}")
    Call<String> refreshWalletStatus(
            @Path("userId") String userId,
            @Body BaseRequest request
    );

    @POST("/wallet/claim_card/{userId}")
    Call<String> claimCard(
            @Path("userId") String userId,
            @Body ClaimCardReq request
    );

    @POST("/wallet/get_code/{userId}")
    Call<String> getCode(
            @Path("userId") String userId,
            @Body GetCodeReq request
    );

    @POST("/game_center/get_big_reward/{userId}")
    Call<String> getBigReward(
            @Path("userId") String userId,
            @Body BaseRequest request
    );

    /**
     * The three bonus chest endpoints share BonusChestReq and differ only in the path.
     */
    @POST("/game/bonuschest/refresh/{userId}")
    Call<String> refreshBonusChest(
            @Path("userId") String userId,
            @Body BonusChestReq request
    );

    @POST("/game/bonuschest/get_reward/{userId}")
    Call<String> doBonusChest(
            @Path("userId") String userId,
            @Body BonusChestReq request
    );

    @POST("/game/bonuschest/unlock_game/{userId}")
    Call<String> unlockBonusChest(
            @Path("userId") String userId,
            @Body BonusChestReq request
    );
}
