// Stand-in for the ByteDance content (DP) SDK config (com.bytedance.sdk.dp).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public interface InitListener {
        void onInitComplete(boolean success);
    }

    boolean debug, needInitAppLog;
    InitListener listener;

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean b) {
            config.debug = b;
            return this;
        }

        public Builder needInitAppLog(boolean b) {
            config.needInitAppLog = b;
            return this;
        }

        public Builder initListener(InitListener l) {
            config.listener = l;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
