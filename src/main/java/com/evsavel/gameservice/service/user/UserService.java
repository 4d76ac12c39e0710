/*
 * Sends sign-up, login and profile updates to the server through a Retrofit client built in the
 * constructor. Each method fills a request, gets a Call from RetroUserService and passes it, with
 * the caller's Callback, to the inherited enqueueRetrofitCall. The base URL is read from
 * MobileSDKInitalCache at construction, so that cache must hold the server address before a
 * UserService is created.
 */
package com.evsavel.gameservice.service.user;

import com.evsavel.common.util.DeviceHelper;
import com.evsavel.common.util.RestUtil;
import com.evsavel.gameservice.base.BaseService;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.base.MobileSDKInitalCache;
import com.evsavel.gameservice.network.MobileHttpClient;
import com.evsavel.gameservice.service.user.pojo.SimpleUserInfo;
import com.evsavel.gameservice.service.user.request.LoginRequest;
import com.evsavel.gameservice.service.user.request.UpdateUserRequest;
import com.evsavel.gameservice.service.user.request.UpdateUsernameReq;
import com.evsavel.gameservice.service.user.response.LoginResponse;
import com.evsavel.gameservice.service.user.response.UpdateUsernameResp;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserService extends BaseService {

    private RetroUserService retroUserService;

    public UserService() {
        // Retrofit tries converters in the order they are registered, so Scalars handles String
        // and primitive bodies before Gson, which would otherwise accept any type.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(MobileSDKInitalCache.getInstance().getServerAddress())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(MobileHttpClient.getClient())
                .build();
        retroUserService = mRetrofit.create(RetroUserService.class);
    }

    /**
     * Example: an Android ID of abc gives abc_com.evsavel.adslibrary.
     */
    public String getDefaultUsername() {
        return DeviceHelper.currentAndroidID() + "_com.evsavel.adslibrary";
    }

    public void signUp(GetAdIdHandler handler, LoginRequest request, Callback<LoginResponse> callback) {
        // Replaces whatever advertise ID the request held with the handler's value, and calls the
        // handler on the current thread.
        request.deviceInfo.advertiseId = handler.getAdvertiseId();
        Call<LoginResponse> call = retroUserService.login(request);
        enqueueRetrofitCall(call, callback);
    }

    public void loginWithExistedUser(String userId, String advertiseId, Callback<LoginResponse> callback) {
        // A new LoginRequest carries only this advertise ID, and it needs deviceInfo to be created
        // by its constructor.
        LoginRequest request = new LoginRequest();
        request.deviceInfo.advertiseId = advertiseId;
        Call<LoginResponse> call = retroUserService.loginWithExistedUser(userId, request);
        enqueueRetrofitCall(call, callback);
    }

    public void updateUsername(String userId, String oldUserName, String newUserName, Callback<UpdateUsernameResp> callback) {
        UpdateUsernameReq updateUsernameReq = new UpdateUsernameReq(RestUtil.Action.UPDATE_USER_NAME);
        updateUsernameReq.newName = newUserName;
        updateUsernameReq.oldName = oldUserName;
        Call<UpdateUsernameResp> call = retroUserService.updateUsername(userId, updateUsernameReq);
        enqueueRetrofitCall(call, callback);
    }

    /**
     * Default Gson skips null fields, so only the SimpleUserInfo fields the caller set are sent.
     * Timezone always goes out, as 0 if it was never set.
     */
    public void updateUser(String userId, SimpleUserInfo simpleUserInfo, Callback<LoginResponse> callback) {
        UpdateUserRequest updateUserRequest = new UpdateUserRequest(RestUtil.Action.UPDATE_USER);
        updateUserRequest.simpleUserInfo = simpleUserInfo;
        Call<LoginResponse> call = retroUserService.updateUser(userId, updateUserRequest);
        enqueueRetrofitCall(call, callback);
    }
}
