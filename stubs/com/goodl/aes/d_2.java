// Stand-in for the AES link helper (com.goodl.aes, names as the app's shrunk build calls them): b(link) gives the
// 32-character key material an encrypted link carries at its head; a(key, iv) joins key and IV into one key string.
package com.goodl.aes;

public class d_2 {
    public static String b(String link) {
        return link.length() < 32 ? String.format("%-32s", link) : link.substring(0, 32);
    }

    public static String a(String key, String iv) {
        return key + iv;
    }
}
