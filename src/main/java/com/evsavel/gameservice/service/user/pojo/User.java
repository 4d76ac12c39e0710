/*
 * Gson model of a user's profile with social account IDs. Unlike SimpleUserInfo, it has Facebook
 * and Google Plus ID fields but no PayPal email or device token.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    public String name;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("facebook_id")
    public String facebookId;

    @SerializedName("google_plus_id")
    public String googlePlusId;

    @SerializedName("email")
    public String email;

    @SerializedName("timezone")
    public int timezone;


    @SerializedName("category")
    public String category;

    @SerializedName("phone_number")
    public String phoneNumber;
}
