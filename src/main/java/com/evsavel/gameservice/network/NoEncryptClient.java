package com.evsavel.gameservice.network;

import okhttp3.OkHttpClient;

/**
 * Shared client for hosts that take plain requests: MobileHttpClient's timeouts and logging,
 * without EncryptInterceptor's access key and client headers.
 */
public class NoEncryptClient {

    private static OkHttpClient mOkHttpClient = null;

    public static OkHttpClient getClient() {
        if (mOkHttpClient == null) {
            // Built once, on first use. newBuilder shares MobileHttpClient's connection pool and
            // dispatcher, and keeps its timeouts and logging.
            OkHttpClient.Builder builder = MobileHttpClient.getClient().newBuilder();
            // Only application interceptors are filtered. Network interceptors stay as they are.
            builder.interceptors().removeIf(interceptor -> interceptor instanceof EncryptInterceptor);
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }
}
