package com.evsavel.common.advertising;

public interface GooglePlayAdvertiseIdListener {
    /**
     * @param idfa        idfa
     * @param isLAT true if the user has a disabled the Advertising ID, false otherwise
     */
    void onGooglePlayAdvertiseIdGet(String idfa, boolean isLAT);
    /**
     * Called when no ID could be read, including when lookup throws.
     */
    void onFailed();
}
