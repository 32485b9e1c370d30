// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): play settings of a native video; nothing kept.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean b) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean b) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
