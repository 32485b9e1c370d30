// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): rewarded-video settings; nothing kept.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long ms) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
