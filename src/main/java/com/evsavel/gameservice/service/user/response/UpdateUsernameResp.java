/*
 * Gson target for a rename reply, exposing the updated user record under the key user.
 */
package com.evsavel.gameservice.service.user.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.service.user.pojo.FullyUserInfo;

public class UpdateUsernameResp {
    @SerializedName("user") public FullyUserInfo fullyUserInfo;
}
