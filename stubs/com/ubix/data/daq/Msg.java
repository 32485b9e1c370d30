// Stand-in for the UBiX ad SDK's event messages (com.ubix.data.daq): shared base. A message is a
// set of named fields; its bytes are the fields as UTF-8 JSON, so parseFrom(toByteArray()) gives
// an equal message.
package com.ubix.data.daq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

abstract class Msg {
    final JSONObject fields;

    Msg(JSONObject fields) {
        this.fields = fields;
    }

    public byte[] toByteArray() {
        return fields.toString().getBytes(StandardCharsets.UTF_8);
    }

    static JSONObject parse(byte[] bytes) {
        try {
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a message", e);
        }
    }

    static void put(JSONObject o, String name, Object value) {
        try {
            o.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    static void add(JSONObject o, String name, Msg value) {
        JSONArray list = o.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            put(o, name, list);
        }
        list.put(value.fields);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && fields.toString().equals(((Msg) other).fields.toString());
    }

    @Override
    public int hashCode() {
        return fields.toString().hashCode();
    }
}
