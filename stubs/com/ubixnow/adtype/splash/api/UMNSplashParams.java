// Stand-in for the UBiX NOW aggregation SDK (com.ubixnow): splash request parameters.
package com.ubixnow.adtype.splash.api;

public class UMNSplashParams {
    String slotId;
    int width;
    int height;

    public static class Builder {
        private final UMNSplashParams p = new UMNSplashParams();

        public Builder setSlotId(String slotId) {
            p.slotId = slotId;
            return this;
        }

        public Builder setSplashWidth(int width) {
            p.width = width;
            return this;
        }

        public Builder setSplashHeight(int height) {
            p.height = height;
            return this;
        }

        public UMNSplashParams build() {
            return p;
        }
    }
}
