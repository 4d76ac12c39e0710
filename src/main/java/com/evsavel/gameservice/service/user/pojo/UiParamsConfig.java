/*
 * isNotShowAdWords stays true unless the JSON key sets it to false.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class UiParamsConfig {
    @SerializedName("is_not_show_ad_words")
    public boolean isNotShowAdWords = true;

}
