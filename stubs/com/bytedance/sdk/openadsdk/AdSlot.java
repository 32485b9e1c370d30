// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad request; the stand-in uses the ad count and the express view size (dp).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final int count;
    final float widthDp, heightDp;

    AdSlot(int count, float widthDp, float heightDp) {
        this.count = count;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static class Builder {
        private int count = 1;
        private float widthDp, heightDp;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int n) {
            count = Math.max(1, n);
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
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
            return new AdSlot(count, widthDp, heightDp);
        }
    }
}
