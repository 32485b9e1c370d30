// Stand-in for the maker's library com.nextjoy.library (HTTP callback): the API_* classes hand the
// unwrapped response body to it. Returns true when the caller consumed the response.
package com.nextjoy.library.net;

public interface StringResponseCallback {
    boolean onStringResponse(String body, int code, String msg, int id, boolean isCache);
}
