// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad request; only the ad count is used by the stand-in.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final int count;

    AdSlot(int count) {
        this.count = count;
    }

    public static class Builder {
        private int count = 1;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int n) {
            count = Math.max(1, n);
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean b) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(count);
        }
    }
}
