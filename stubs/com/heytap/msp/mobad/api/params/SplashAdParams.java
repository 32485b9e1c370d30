// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): splash settings; nothing kept.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long ms) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean b) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
