/*
 * OkHttp interceptor that signs each non-GET request by adding an accesskey query parameter
 * computed from its body. It then adds Client-Name and Client-Version headers from the cache
 * before passing the request on.
 */
package com.evsavel.gameservice.network;

import com.evsavel.gameservice.base.MobileSDKInitalCache;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = generateAccessKey(chain.request());
        newRequest = newRequest.newBuilder().addHeader("Client-Name",
                MobileSDKInitalCache.getInstance().getClientName())
                .addHeader("Client-Version",
                    MobileSDKInitalCache.getInstance().getVersionName())
                .build();
        return chain.proceed(newRequest);
    }

    private Request generateAccessKey(Request request)
    {
        HttpUrl.Builder newBuilder = request.url().newBuilder();

        // GET requests are not hashed, so they pass through with the URL unchanged and no
        // accesskey.
        if (!request.method().toUpperCase().equals("GET")) {
            try {
                String saltKey = new String(Hex.encodeHex(DigestUtils.md5("YOUR_SIGNING_SALT")));
                Buffer bufferForAccessKey = new Buffer();
                request.body().writeTo(bufferForAccessKey);
                String rawStr = bufferForAccessKey.readUtf8();
                // The key is lowercase hex MD5 of the body text followed by the 32-character hex
                // MD5 of the salt; for body {"score":5} that is MD5 of that JSON plus the salt
                // hash, added after any existing query parameters.
                String buildStrForAccessKey = rawStr + saltKey;
                String accessKey = new String(Hex.encodeHex(DigestUtils.md5(buildStrForAccessKey)));
                newBuilder.addQueryParameter("accesskey", accessKey);
            } catch (IOException e) { }
        }

        HttpUrl url = newBuilder.build();
        return request.newBuilder().url(url).build();
    }


}
