package com.norvabex.sspsdk.util;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The part before the first separator ("a,b" gives "a"); null stays null. */
    public static String firstSegment(String s, String separator) {
        if (s == null) {
            return null;
        }
        int i = s.indexOf(separator);
        return i < 0 ? s : s.substring(0, i);
    }
}
