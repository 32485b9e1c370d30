// Stand-in for the UBiX ad SDK's utilities (com.ubix.util): Base64 and the client id.
package com.ubix.util;

import android.util.Base64;

public class EncryptionUtil {
    public static byte[] base64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static String generateClientId() {
        return AndroidUtils.getClientId();
    }
}
