// Stand-in for the UBiX ad SDK (com.ubix): ad request parameters.
package com.ubix;

public class AdParams {
    public String placementId;
    public boolean showSkipBtn;

    public static class Builder {
        private final AdParams p = new AdParams();

        public Builder setPlacementId(String id) {
            p.placementId = id;
            return this;
        }

        public Builder setShowSkipBtn(boolean show) {
            p.showSkipBtn = show;
            return this;
        }

        public AdParams build() {
            return p;
        }
    }
}
