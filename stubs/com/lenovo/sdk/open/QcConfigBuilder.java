// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): SDK settings; nothing kept.
package com.lenovo.sdk.open;

public class QcConfigBuilder {
    public QcConfigBuilder setAppId(String appId) {
        return this;
    }

    public QcConfigBuilder enableMultiProcess(boolean b) {
        return this;
    }

    public QcConfigBuilder withLog(boolean b) {
        return this;
    }
}
