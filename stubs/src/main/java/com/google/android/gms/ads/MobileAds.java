// Stand-in for Google Mobile Ads' MobileAds: an ad service that is not rebuilt; it keeps the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
