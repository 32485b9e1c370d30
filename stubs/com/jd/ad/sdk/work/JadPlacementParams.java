// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): a template request; nothing kept.
package com.jd.ad.sdk.work;

public class JadPlacementParams {
    public static class Builder {
        public Builder setPlacementId(String id) {
            return this;
        }

        public Builder setSize(float width, float height) {
            return this;
        }

        public Builder setCloseHide(boolean b) {
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setSplashAdClickAreaType(int type) {
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams();
        }
    }
}
