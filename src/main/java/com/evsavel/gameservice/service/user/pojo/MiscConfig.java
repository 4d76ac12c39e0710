/*
 * RemoteConfig.miscConfig holds this section, which carries only the feedback email.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class MiscConfig {

    @SerializedName("feedback_email")
    public String feedbackEmail;

}
