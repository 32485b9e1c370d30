// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an ad request; only the ad count is used by the stand-in.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final int adNum;

    KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int n) {
            adNum = Math.max(1, n);
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder needShowMiniWindow(boolean b) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extra) {
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
