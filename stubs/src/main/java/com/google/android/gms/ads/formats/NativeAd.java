// Stand-in for Google Mobile Ads' formats.NativeAd: the shape the app reads; no ad is ever served.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
