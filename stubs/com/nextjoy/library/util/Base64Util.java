// Stand-in for the maker's library com.nextjoy.library (Base64, on android.util.Base64).
package com.nextjoy.library.util;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(String data, int flags) {
        return Base64.decode(data, flags);
    }

    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
