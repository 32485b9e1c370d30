// Stand-in for the Tencent GDT ad SDK (com.qq.e): video options of native and interstitial ads; the placeholder plays no video.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean b) {
            return this;
        }

        public Builder setDetailPageMuted(boolean b) {
            return this;
        }

        public Builder setNeedCoverImage(boolean b) {
            return this;
        }

        public Builder setNeedProgressBar(boolean b) {
            return this;
        }

        public Builder setEnableDetailPage(boolean b) {
            return this;
        }

        public Builder setEnableUserControl(boolean b) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
