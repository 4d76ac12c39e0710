/*
 * Builds one OkHttp client and Retrofit proxy per instance, then posts offer requests through
 * them. The client puts the OfferHeader headers on every request and, only in debug mode, logs
 * full bodies. Retrofit binds RetroOfferService to the formal base URL, with the scalar converter
 * ahead of Gson. pullOffer fills a PullOfferReq, gets a Call from the proxy and hands it and the
 * callback to the inherited enqueueRetrofitCall.
 */
package com.evsavel.adslibrary.service;

import com.evsavel.gameservice.base.BaseService;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.base.MobileSDKInitalCache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OfferService extends BaseService {
    /**
     * Seconds, as the builder calls pass TimeUnit.SECONDS.
     */
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 30;

    private static final String FORMAL_SERVER_URL = "https://api.offers.example/api/v1/";
    private static final String TEST_SERVER_URL = "http://203.0.113.10:8017/api/v1/";

    private RetroOfferService retroOfferService;
    private OkHttpClient mOkHttpClient;

    /**
     * The field starts null in a new object, so this check always passes here and every instance
     * builds its own client.
     */
    public OfferService() {
        // load okhttp
        if (mOkHttpClient == null) {
            // OfferHeader is added before the logging interceptor, so the logged request already
            // carries the added headers.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new OfferHeader());
            // BODY level logs full request and response bodies, including the gaid sent in the
            // request, so only a debug build logs them, as in MobileHttpClient.
            if (MobileSDKInitalCache.getInstance().isDebugMode()) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(httpLoggingInterceptor);
            }
            mOkHttpClient = builder.build();
        }
        // load retrofit
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(FORMAL_SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient)
                .build();

        //retrofit client
        retroOfferService = mRetrofit.create(RetroOfferService.class);
    }

    /**
     * Only placement id, count and gaid come from the caller; imageOption and countryCode keep the
     * defaults set in PullOfferReq.
     */
    public void pullOffer(String placementId, int count, String gaid,
                          Callback<PullOfferResp> callback) {
        PullOfferReq pullOfferReq = new PullOfferReq();
        pullOfferReq.placementId = placementId;
        pullOfferReq.count = count;
        pullOfferReq.gaid = gaid;

        Call<PullOfferResp> responseBodyCall = retroOfferService.pullOffer(pullOfferReq);
        // The call is not executed in this method; it and the callback go to the
        // enqueueRetrofitCall inherited from BaseService.
        enqueueRetrofitCall(responseBodyCall, callback);
    }

    /**
     * Inner class that rebuilds each outgoing request with the two headers added. The version is
     * read from the cache singleton on every request, not once at construction.
     */
    private class OfferHeader implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("platform", "ANDROID")
                    .addHeader("sdk_version", MobileSDKInitalCache
                            .getInstance().getVersionName())
                    .build();
            // Passes on the rebuilt request, so every later interceptor and the server see the
            // headers.
            return chain.proceed(request);
        }
    }

}
