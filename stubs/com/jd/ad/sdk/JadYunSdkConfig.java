// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): SDK settings.
package com.jd.ad.sdk;

import com.jd.ad.sdk.widget.JadCustomController;

public class JadYunSdkConfig {
    final String appId;

    JadYunSdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String id) {
            appId = id;
            return this;
        }

        public Builder setEnableLog(boolean b) {
            return this;
        }

        public Builder setCustomController(JadCustomController c) {
            return this;
        }

        public JadYunSdkConfig build() {
            return new JadYunSdkConfig(appId);
        }
    }
}
