// Stand-in for Google Play services' AdvertisingIdClient: one random id per process, limit ad
// tracking off.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/**
 * Returns at once without throwing, whereas Google's call blocks and can throw.
 */
public class AdvertisingIdClient {
    private static final Info INFO = new Info(UUID.randomUUID().toString(), false);

    public static Info getAdvertisingIdInfo(Context context) {
        return INFO;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
