/*
 * An absent exit-interstitial key leaves it true, since Gson runs the implicit no-arg constructor.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class SwitchConfig {

    @SerializedName("is_show_interstitial_when_exit")
    public boolean isShowInterstitialWhenExit = true;

    @SerializedName("need_show_rate_us")
    public boolean needShowRateUs;
}
