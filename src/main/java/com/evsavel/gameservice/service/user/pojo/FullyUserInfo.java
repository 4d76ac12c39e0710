/*
 * Gson model of a user record with ID, coin count and contact fields. Compared with SimpleUserInfo
 * it adds user_id, ut and coins, and absent numeric keys leave coins and timezone at zero.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class FullyUserInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("ut")
    public String ut;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("email")
    public String email;

    @SerializedName("coins")
    public int coins;

    @SerializedName("timezone")
    public int timezone;

    @SerializedName("paypal_email")
    public String paypalEmail;

}
