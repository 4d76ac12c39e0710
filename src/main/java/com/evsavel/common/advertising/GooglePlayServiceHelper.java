/*
 * Looks up the Google Play advertising ID with AdvertisingIdClient inside a Runnable handed to
 * ThreadUtils.execute. It reports the result to the listener and caches the ID and the
 * limit-ad-tracking flag in a lazily created singleton. currentAdvertiseId and getIsLAT return the
 * last cached values, which are an empty ID and false until a lookup succeeds. With a null
 * listener, no lookup is started.
 */
package com.evsavel.common.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.evsavel.common.util.ThreadUtils;

public class GooglePlayServiceHelper {
    public static final String TAG = "GooglePlayServiceHelper";

    private static GooglePlayServiceHelper instance;
    private String mIdfa = "";
    private boolean mIsLAT;

    private GooglePlayServiceHelper() {
    }

    public static GooglePlayServiceHelper getInstance() {
        if (instance == null) {
            instance = new GooglePlayServiceHelper();
        }
        return instance;
    }

    public void getAdvertisingId(final Context context, final GooglePlayAdvertiseIdListener googlePlayAdvertiseIdListener)  {
        if (googlePlayAdvertiseIdListener!=null) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getAdvertisingIdInfo blocks and may not be called on the main thread,
                        // which is why it runs inside ThreadUtils.execute.
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        // A null Info resets both cached values, while an exception in the catch
                        // below leaves the earlier values in place.
                        if (adInfo != null) {
                            mIdfa = adInfo.getId();
                            mIsLAT = adInfo.isLimitAdTrackingEnabled();
                            // The listener is called on the lookup thread itself, not posted
                            // elsewhere.
                            googlePlayAdvertiseIdListener.onGooglePlayAdvertiseIdGet(mIdfa, mIsLAT);
                        } else {
                            mIdfa = "";
                            mIsLAT = false;
                            googlePlayAdvertiseIdListener.onFailed();
                        }
                    }catch (Exception e) {
                        googlePlayAdvertiseIdListener.onFailed();
                    }
                }
            });
        }
    }

    public String currentAdvertiseId() {
        return mIdfa;
    }

    public boolean getIsLAT() {
        return mIsLAT;
    }
}
