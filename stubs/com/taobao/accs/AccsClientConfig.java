// Stand-in for Taobao ACCS push channel config (com.taobao.accs).
package com.taobao.accs;

public class AccsClientConfig {
    public String appKey, appSecret, tag;

    public static class Builder {
        private final AccsClientConfig config = new AccsClientConfig();

        public Builder setAppKey(String v) {
            config.appKey = v;
            return this;
        }

        public Builder setAppSecret(String v) {
            config.appSecret = v;
            return this;
        }

        public Builder setTag(String v) {
            config.tag = v;
            return this;
        }

        public AccsClientConfig build() {
            return config;
        }
    }
}
