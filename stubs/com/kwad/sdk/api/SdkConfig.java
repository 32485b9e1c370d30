// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): SDK settings; nothing kept.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        public Builder appId(String id) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder showNotification(boolean b) {
            return this;
        }

        public Builder debug(boolean b) {
            return this;
        }

        public Builder customController(KsCustomController c) {
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String name) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
