package com.solnotec.adadapter;

/**
 * Load parameters the app hands to a manager: slot, size in dp (0 = screen size), splash show
 * time in seconds, and the per-network options the adapters read.
 */
public class UniteAdParams {
    public String placementId = "";
    public int width;
    public int height;
    public int orientation;
    public int showTime;
    public int tolerateTime;
    public int adNum = 1;
    /** Set by the managers from the strategy (ms). */
    public int parallelTimeout;
    public boolean isBidding;
    public boolean isNeedSkip;
    public boolean showNewSkipButton;
    public boolean closeHide;
    /** 1 picks the Pangle full-screen interstitial. */
    public int csjInterstialType;
    public String userId;
    public String extraData;

    public static class Builder {
        private final UniteAdParams params = new UniteAdParams();

        public Builder setPlacementId(String placementId) {
            params.placementId = placementId;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder orientation(int orientation) {
            params.orientation = orientation;
            return this;
        }

        public Builder showTime(int seconds) {
            params.showTime = seconds;
            return this;
        }

        public Builder tolerateTime(int seconds) {
            params.tolerateTime = seconds;
            return this;
        }

        public UniteAdParams build() {
            return params;
        }
    }
}
