package com.lenovo.sdk.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** Gets the app data of a loaded ad as JSON ("ret" 0 with the data, 1 with a message). */
public interface AdDataCallback {
    void dlcb(String json);

    static String appData(AdItem item) {
        JSONObject j = new JSONObject();
        try {
            j.put("ret", item == null ? 1 : 0);
            if (item != null) {
                j.put("title", item.getTitle());
                j.put("desc", item.getDescription());
            }
        } catch (JSONException e) {
        }
        return j.toString();
    }
}
