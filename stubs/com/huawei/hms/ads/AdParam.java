// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): an ad request.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
