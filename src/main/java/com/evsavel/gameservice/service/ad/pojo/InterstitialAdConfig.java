/*
 * Plain holder for one interstitial placement ID and its ordering value.
 */
package com.evsavel.gameservice.service.ad.pojo;

public class InterstitialAdConfig {
    public String placementId;
    public int order;
}
