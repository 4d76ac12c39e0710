/*
 * Gson target for the login reply; each field stays null when the reply lacks its user or
 * remote_config key.
 */
package com.evsavel.gameservice.service.user.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.user.pojo.FullyUserInfo;
import com.evsavel.gameservice.service.user.pojo.RemoteConfig;

public class LoginResponse {
    @SerializedName("user") public FullyUserInfo fullyUserInfo;
    @SerializedName("remote_config") public RemoteConfig remoteConfig;
}
