/*
 * Lists video ad platforms, each tied to a short lowercase key that getValue returns; for example,
 * IRONSOURCE gives iron and MOBVISTA gives mv.
 */
package com.evsavel.gameservice.service.user.pojo;

public enum VideoPlatform {
    VUNGLE("vungle"),
    ADCOLONY("adcolony"),
    APPLOVIN("applovin"),
    YOUAPPI("youappi"),
    IRONSOURCE("iron"),
    ADMOB_MEDIATION("admob"),
    TAPJOY("tapjoy"),
    LOVINPLAYADS("lovin_play"),
    MOBVISTA("mv");

    private String value;

    VideoPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
