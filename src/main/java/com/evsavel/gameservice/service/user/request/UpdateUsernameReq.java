/*
 * Carries old and new names for a rename; both stay null until a caller assigns them before
 * sending.
 */
package com.evsavel.gameservice.service.user.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.network.BaseRequest;

public class UpdateUsernameReq extends BaseRequest {
    @SerializedName("old_name") public String oldName;
    @SerializedName("new_name") public String newName;

    public UpdateUsernameReq(String action) {
        this.action = action;
    }
}
