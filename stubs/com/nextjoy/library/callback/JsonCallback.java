// Stand-in for the maker's library com.nextjoy.library (HTTP callback with a JSON object body).
package com.nextjoy.library.callback;

import org.json.JSONObject;

public interface JsonCallback {
    boolean onJsonResponse(JSONObject body, int code, String msg, int id, boolean isCache);
}
