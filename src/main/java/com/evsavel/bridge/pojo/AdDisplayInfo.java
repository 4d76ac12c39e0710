/*
 * Gson model of the ad request JSON that GiftNativeAdsBridge.showNativeAd parses; note that the
 * JSON key "from" fills rewardFrom.
 */
package com.evsavel.bridge.pojo;

import com.google.gson.annotations.SerializedName;

public class AdDisplayInfo {

    /**
     * Matched by substring: "card" or "win" selects the presentation.
     */
    @SerializedName("adStyle")
    public String adStyle;
    @SerializedName("from")
    public String rewardFrom;//奖励货币： tcat胖猫 好还
    @SerializedName("reward")
    public int rewardCount;//奖励数量
    @SerializedName("adPlace")
    public String adPlace;//广告位标识
    @SerializedName("showPlace")
    public String showPlace;//显示位置 大厅 游戏
}
