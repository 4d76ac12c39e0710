/*
 * Editable user profile sent by UserService.updateUser. Each constructor fills a different subset
 * of the contact fields and leaves the rest null, with timezone at zero. A default Gson omits
 * those nulls and sends the zero as 0.
 */
package com.evsavel.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class SimpleUserInfo {

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("timezone")
    public int timezone;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("message_name")
    public String messageName;

    @SerializedName("paypal_email")
    public String paypalEmail;

    @SerializedName("category")
    public String category;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("country_by_phone")
    public String countryByPhone;

    /**
     * Gson uses a no-arg constructor when one is present, so parsed objects start from these field
     * defaults.
     */
    public SimpleUserInfo() {
    }

    /**
     * Sets the contact details plus the phone data; name, countryCode, category and the rest stay
     * null.
     */
    public SimpleUserInfo(String email, String paypalEmail, String phoneNumber, String countryByPhone) {
        this.email = email;
        this.paypalEmail = paypalEmail;
        this.phoneNumber = phoneNumber;
        this.countryByPhone = countryByPhone;
    }

    /**
     * Sets only the email, the PayPal email and the category.
     */
    public SimpleUserInfo(String email, String paypalEmail, String category) {
        this.email = email;
        this.paypalEmail = paypalEmail;
        this.category = category;
    }

    public SimpleUserInfo(String email, String paypalEmail) {
        this.email = email;
        this.paypalEmail = paypalEmail;
    }

    @Override
    public String toString() {
        // Leaves out deviceToken and messageName, so those two never appear in this string.
        return "SimpleUserInfo{" +
                "countryCode='" + countryCode + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", timezone=" + timezone +
                ", paypalEmail='" + paypalEmail + '\'' +
                ", category='" + category + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", countryByPhone='" + countryByPhone + '\'' +
                '}';
    }
}
