// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): a self-render request; nothing kept.
package com.jd.ad.sdk.model;

public class JadNativeSlot {
    public static class Builder {
        public Builder setPlacementId(String id) {
            return this;
        }

        public Builder setImageSize(float width, float height) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setInteractionType(int type) {
            return this;
        }

        public JadNativeSlot build() {
            return new JadNativeSlot();
        }
    }
}
