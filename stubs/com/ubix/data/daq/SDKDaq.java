// Stand-in for the UBiX ad SDK's event messages (com.ubix.data.daq): an upload batch (device and app
// facts plus events).
package com.ubix.data.daq;

import org.json.JSONObject;

public class SDKDaq extends Msg {
    SDKDaq(JSONObject fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final JSONObject f = new JSONObject();

        private Builder set(String name, Object v) {
            put(f, name, v);
            return this;
        }

        public Builder setClientId(String v) {
            return set("clientId", v);
        }

        public Builder setImei(String v) {
            return set("imei", v);
        }

        public Builder setOaid(String v) {
            return set("oaid", v);
        }

        public Builder setAndroidId(String v) {
            return set("androidId", v);
        }

        public Builder setMac(String v) {
            return set("mac", v);
        }

        public Builder setImsi(String v) {
            return set("imsi", v);
        }

        public Builder setGaid(String v) {
            return set("gaid", v);
        }

        public Builder setSdkVer(String v) {
            return set("sdkVer", v);
        }

        public Builder setDeviceType(int v) {
            return set("deviceType", v);
        }

        public Builder setDeviceBrand(String v) {
            return set("deviceBrand", v);
        }

        public Builder setDeviceModel(String v) {
            return set("deviceModel", v);
        }

        public Builder setOsType(int v) {
            return set("osType", v);
        }

        public Builder setOsVer(String v) {
            return set("osVer", v);
        }

        public Builder setLanguage(String v) {
            return set("language", v);
        }

        public Builder setScreenSize(String v) {
            return set("screenSize", v);
        }

        public Builder setScreenPixel(String v) {
            return set("screenPixel", v);
        }

        public Builder setAccountId(String v) {
            return set("accountId", v);
        }

        public Builder setAppId(String v) {
            return set("appId", v);
        }

        public Builder setAppCode(String v) {
            return set("appCode", v);
        }

        public Builder setAppVer(String v) {
            return set("appVer", v);
        }

        public Builder setUploadTime(long v) {
            return set("uploadTime", v);
        }

        public Builder setTimeZone(int v) {
            return set("timeZone", v);
        }

        public Builder setUseragent(String v) {
            return set("useragent", v);
        }

        public Builder setChannelStore(String v) {
            return set("channelStore", v);
        }

        public Builder setEnv(int v) {
            return set("env", v);
        }

        public Builder addAllEvents(Iterable<Event> events) {
            for (Event e : events) {
                add(f, "events", e);
            }
            return this;
        }

        public SDKDaq build() {
            return new SDKDaq(f);
        }
    }
}
