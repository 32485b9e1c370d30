// Stand-in for the maker's library com.nextjoy.library (HTTP callback with a JSON array body).
package com.nextjoy.library.callback;

import org.json.JSONArray;

public interface JsonArrayResponseCallback {
    boolean onJsonArrayResponse(JSONArray body, int code, String msg, int id, boolean isCache);
}
