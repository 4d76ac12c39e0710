// Stand-in for Google Mobile Ads' formats.NativeAdOptions.
package com.google.android.gms.ads.formats;

/**
 * Ignores setReturnUrlsForImageAssets, unlike Google's.
 */
public class NativeAdOptions {
    public static class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
