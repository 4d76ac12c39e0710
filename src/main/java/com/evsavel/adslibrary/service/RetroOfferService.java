/*
 * Retrofit turns this package-private interface into the proxy that OfferService builds, posting
 * against its base URL.
 */
package com.evsavel.adslibrary.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface RetroOfferService {
    @POST("nativeads/pulloffer")
    Call<PullOfferResp> pullOffer(@Body PullOfferReq pullOfferReq);
}
