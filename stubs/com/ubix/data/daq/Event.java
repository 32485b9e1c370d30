// Stand-in for the UBiX ad SDK's event messages (com.ubix.data.daq): one tracked event.
package com.ubix.data.daq;

import org.json.JSONObject;

import java.util.Map;

public class Event extends Msg {
    Event(JSONObject fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Event parseFrom(byte[] bytes) {
        return new Event(parse(bytes));
    }

    public String getEventCode() {
        return fields.optString("eventCode");
    }

    public static class Builder {
        private final JSONObject f = new JSONObject();

        private Builder set(String name, Object v) {
            put(f, name, v);
            return this;
        }

        public Builder setUserId(String v) {
            return set("userId", v);
        }

        public Builder setAge(int v) {
            return set("age", v);
        }

        public Builder setWifiMac(String v) {
            return set("wifiMac", v);
        }

        public Builder setSsid(String v) {
            return set("ssid", v);
        }

        public Builder setCarrierCode(int v) {
            return set("carrierCode", v);
        }

        public Builder setConnType(int v) {
            return set("connType", v);
        }

        public Builder setScreenOrient(int v) {
            return set("screenOrient", v);
        }

        public Builder setDayFirst(int v) {
            return set("dayFirst", v);
        }

        public Builder setDayBefore(int v) {
            return set("dayBefore", v);
        }

        public Builder setLatitude(double v) {
            return set("latitude", v);
        }

        public Builder setLongitude(double v) {
            return set("longitude", v);
        }

        public Builder setEventTime(long v) {
            return set("eventTime", v);
        }

        public Builder setEventGuid(String v) {
            return set("eventGuid", v);
        }

        public Builder setEventCode(String v) {
            return set("eventCode", v);
        }

        public Builder setLaunchGuid(String v) {
            return set("launchGuid", v);
        }

        public Builder putAllAttrs(Map<String, String> attrs) {
            JSONObject a = f.optJSONObject("attrs");
            if (a == null) {
                a = new JSONObject();
                put(f, "attrs", a);
            }
            for (Map.Entry<String, String> e : attrs.entrySet()) {
                put(a, e.getKey(), e.getValue());
            }
            return this;
        }

        public Builder addAbTest(ABTest v) {
            add(f, "abTest", v);
            return this;
        }

        public Event build() {
            return new Event(f);
        }
    }
}
