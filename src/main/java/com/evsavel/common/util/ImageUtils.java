package com.evsavel.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evsavel.gameservice.network.NoEncryptClient;

import okhttp3.Request;
import okhttp3.Response;

public class ImageUtils {

    /**
     * Shows the placeholder, then the downloaded picture once it decodes; an empty url or a failed
     * download leaves the placeholder.
     */
    public static void fetchPicWithoutCache(Context context, final String url, int placeholderResId,
                                            final ImageView imageView) {
        imageView.setImageResource(placeholderResId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = NoEncryptClient.getClient()
                        .newCall(new Request.Builder().url(url).build()).execute()) {
                    final Bitmap bitmap = response.isSuccessful()
                            ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    LoggerUtils.e("fetchPicWithoutCache failed: " + url, e);
                }
            }
        });
    }
}
