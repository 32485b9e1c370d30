// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): native ad settings; nothing kept.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    public static class Builder {
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration c) {
            return this;
        }

        public Builder setRequestMultiImages(boolean b) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
