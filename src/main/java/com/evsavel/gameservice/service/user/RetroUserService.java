/*
 * Declares the user endpoints that UserService turns into a Retrofit client. Sign-up posts to a
 * fixed no-user path. The other three all post to /user/{userId}, with the ID filled into the
 * path, so only their request bodies tell them apart.
 */
package com.evsavel.gameservice.service.user;

import com.evsavel.gameservice.service.user.request.LoginRequest;
import com.evsavel.gameservice.service.user.request.UpdateUserRequest;
import com.evsavel.gameservice.service.user.request.UpdateUsernameReq;
import com.evsavel.gameservice.service.user.response.LoginResponse;
import com.evsavel.gameservice.service.user.response.UpdateUsernameResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetroUserService {

    @POST("/user/no_user_id")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("/user/{userId}")
    Call<UpdateUsernameResp> updateUsername(@Path("userId") String userId, @Body UpdateUsernameReq request);

    @POST("/user/{userId}")
    Call<LoginResponse> updateUser(@Path("userId") String userId, @Body UpdateUserRequest request);

    @POST("/user/{userId}")
    Call<LoginResponse> loginWithExistedUser(@Path("userId") String userId, @Body LoginRequest request);
}
