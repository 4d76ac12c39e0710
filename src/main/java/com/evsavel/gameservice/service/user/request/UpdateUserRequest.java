/*
 * Wraps a SimpleUserInfo under the JSON key user, passing the action string to the BaseRequest
 * constructor; callers fill simpleUserInfo afterwards.
 */
package com.evsavel.gameservice.service.user.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;
import com.evsavel.gameservice.service.user.pojo.SimpleUserInfo;

public class UpdateUserRequest extends BaseRequest {
    @SerializedName("user") public SimpleUserInfo simpleUserInfo = new SimpleUserInfo();

    public UpdateUserRequest(String action) {
        super(action);
    }
}
