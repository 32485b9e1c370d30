// Stand-in for the UBiX ad SDK's event messages (com.ubix.data.daq): an A/B test id and value.
package com.ubix.data.daq;

import org.json.JSONObject;

public class ABTest extends Msg {
    ABTest(JSONObject fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final JSONObject f = new JSONObject();

        public Builder setId(String v) {
            put(f, "id", v);
            return this;
        }

        public Builder setValue(String v) {
            put(f, "value", v);
            return this;
        }

        public ABTest build() {
            return new ABTest(f);
        }
    }
}
