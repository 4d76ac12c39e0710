/*
 * A plain holder that pairs a reward amount with the string naming where the reward came from.
 */
package com.evsavel.dialog;

public class RewardBean {
    public int rewardCount;
    public String rewardFrom;

    public RewardBean(int rewardCount, String rewardFrom) {
        this.rewardCount = rewardCount;
        this.rewardFrom = rewardFrom;
    }
}
