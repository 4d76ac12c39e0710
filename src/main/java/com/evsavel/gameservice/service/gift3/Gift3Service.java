/*
 * Wraps nine POST endpoints of the game server behind callback-style methods. The constructor
 * builds one Retrofit instance against the server address held by MobileSDKInitalCache and creates
 * the RetroG3Service proxy. Each public method builds a request body, gets a Call<String> from
 * that proxy, and passes it with the caller's callback to the inherited enqueueRetrofitCall.
 * Response bodies reach the callback as raw strings and are not parsed here. The cache must hold a
 * usable server address before the first instance is created, because Retrofit rejects a null or
 * malformed base URL.
 */
package com.evsavel.gameservice.service.gift3;

import com.evsavel.gameservice.base.BaseService;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.base.MobileSDKInitalCache;
import com.evsavel.gameservice.network.BaseRequest;
import com.evsavel.gameservice.network.MobileHttpClient;
import com.evsavel.gameservice.service.gift3.request.BonusChestReq;
import com.evsavel.gameservice.service.gift3.request.ClaimCardReq;
import com.evsavel.gameservice.service.gift3.request.GetCodeReq;
import com.evsavel.gameservice.service.gift3.request.PlayGameReq;
import com.evsavel.gameservice.service.gift3.request.RefreshGameCenterReq;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Gift3Service extends BaseService {

    /**
     * The constructor creates this proxy once, and every call shares it; each method gets a fresh
     * Call from it, so one instance can serve repeated requests.
     */
    private RetroG3Service retroG3Service;

    public Gift3Service() {
        // The base URL is read once here, so changing the server address in the cache later does
        // not affect an existing instance. Converter order matters because Retrofit uses the first
        // factory that accepts a type: the scalars factory returns String responses as raw text,
        // and Gson, which accepts any type, serializes the request objects. With Gson first,
        // String responses would be parsed as JSON.
        Retrofit mRetrofit = new Retrofit.Builder()
                //设置数据解析器
                .baseUrl(MobileSDKInitalCache.getInstance().getServerAddress())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(MobileHttpClient.getClient())
                .build();
        retroG3Service = mRetrofit.create(RetroG3Service.class);
    }

    public void refreshGameCenter(String userId, Callback<String> callback) {
        // A new RefreshGameCenterReq adds no fields, so the body holds only what BaseRequest
        // contributes.
        Call<String> call = retroG3Service.refreshGameCenter(userId, new RefreshGameCenterReq());
        enqueueRetrofitCall(call, callback);
    }

    public void playGame(String userId, PlayGameReq playGameReq, Callback<String> callback) {
        Call<String> call = retroG3Service.playGame(userId, playGameReq);
        enqueueRetrofitCall(call, callback);
    }

    public void refreshWalletStatus(String userId, Callback<String> callback) {
        Call<String> call = retroG3Service.refreshWalletStatus(userId, new BaseRequest());
        enqueueRetrofitCall(call, callback);
    }

    public void claimCard(String userId, ClaimCardReq claimCardReq, Callback<String> callback) {
        Call<String> call = retroG3Service.claimCard(userId, claimCardReq);
        enqueueRetrofitCall(call, callback);
    }

    public void getCode(String userId, GetCodeReq getCodeReq, Callback<String> callback) {
        Call<String> call = retroG3Service.getCode(userId, getCodeReq);
        enqueueRetrofitCall(call, callback);
    }

    public void getBigReward(String userId, Callback<String> callback) {
        Call<String> call = retroG3Service.getBigReward(userId, new BaseRequest());
        enqueueRetrofitCall(call, callback);
    }

    public void refreshBonusChest(String userId, String placementId, Callback<String> callback) {
        // This overwrites the gold_chest default in BonusChestReq, so a null placementId leaves a
        // null field, which Gson omits from the body instead of falling back to the default.
        BonusChestReq bonusChestReq = new BonusChestReq();
        bonusChestReq.placementId = placementId;
        Call<String> call = retroG3Service.refreshBonusChest(userId, bonusChestReq);
        enqueueRetrofitCall(call, callback);
    }

    public void doBonusChest(String userId, String placementId, Callback<String> callback) {
        // The body is built the same way as in refreshBonusChest; only the endpoint differs.
        BonusChestReq bonusChestReq = new BonusChestReq();
        bonusChestReq.placementId = placementId;
        Call<String> call = retroG3Service.doBonusChest(userId, bonusChestReq);
        enqueueRetrofitCall(call, callback);
    }

    public void unlockBonusChest(String userId, String placementId, Callback<String> callback) {
        BonusChestReq bonusChestReq = new BonusChestReq();
        bonusChestReq.placementId = placementId;
        Call<String> call = retroG3Service.unlockBonusChest(userId, bonusChestReq);
        enqueueRetrofitCall(call, callback);
    }
}
