// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): play settings of a full-screen ad; nothing kept.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean b) {
            return this;
        }

        public Builder videoSoundEnable(boolean b) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
