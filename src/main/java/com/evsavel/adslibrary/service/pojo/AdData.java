/*
 * Wrapper for the ads_list array; the list stays null if the key is absent.
 */
package com.evsavel.adslibrary.service.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdData {
    @SerializedName("ads_list")
    public List<Ad> adsList;
}
