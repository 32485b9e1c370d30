// Stand-in for the UBiX NOW aggregation SDK (com.ubixnow): init configuration.
package com.ubixnow.core.api;

public class UMNAdConfig {
    public enum Channel {
        BAIDU
    }

    String appId;
    Channel channel;
    boolean debug;

    public static class Builder {
        private final UMNAdConfig c = new UMNAdConfig();

        public Builder setAppId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder setChannel(Channel channel) {
            c.channel = channel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            c.debug = debug;
            return this;
        }

        public UMNAdConfig build() {
            return c;
        }
    }
}
