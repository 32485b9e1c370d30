// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): the reward of a rewarded ad.
package com.huawei.hms.ads.reward;

public class Reward {
    public String getName() {
        return "";
    }

    public int getAmount() {
        return 1;
    }
}
