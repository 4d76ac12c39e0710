/*
 * Lazily builds one shared OkHttpClient with 10-second connect and 30-second read timeouts, the
 * signing interceptor and, in debug mode, full-body logging.
 */
package com.evsavel.gameservice.network;

import com.evsavel.gameservice.base.MobileSDKInitalCache;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MobileHttpClient {
    
    private static final int READ_TIMEOUT = 30;
    private static final int CONNECT_TIMEOUT = 10;
    private static OkHttpClient mOkHttpClient = null;
    
    public static OkHttpClient getClient() {
        // The debug flag is read only on this first build, so init must set it beforehand; later
        // changes have no effect on the cached client.
        if (mOkHttpClient == null)
            {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .addInterceptor(new EncryptInterceptor());

                if (MobileSDKInitalCache.getInstance().isDebugMode()) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // Added after the signing interceptor, so the log shows the request with its
                    // accesskey and client headers.
                    builder.addInterceptor(httpLoggingInterceptor);
                }

                mOkHttpClient = builder.build();

            }
        return mOkHttpClient;
    }

}
