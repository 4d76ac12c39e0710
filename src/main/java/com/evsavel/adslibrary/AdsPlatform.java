/*
 * Lists the supported ad platforms, each tied to a short string value.
 */
package com.evsavel.adslibrary;

public enum AdsPlatform {
    Facebook("fb"),
    MoPub("mopub"),
    Weinisi("weinisi"),
    Admob("admob");

    public String value;

    AdsPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Scans the constants in order; an unknown or null value returns null.
     */
    public static AdsPlatform createAdsPlatformByValue (String value) {
        for (AdsPlatform platform : AdsPlatform.values()) {
            if (platform.value.equals(value)) {
                return platform;
            }
        }
        return null;
    }
}
