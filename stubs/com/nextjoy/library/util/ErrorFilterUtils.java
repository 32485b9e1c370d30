// Stand-in for the maker's library com.nextjoy.library (switch for ignoring ad load errors).
package com.nextjoy.library.util;

public class ErrorFilterUtils {
    /** Whether a failed ad load is ignored; here every failure is handled. */
    public static boolean shouldIgnoreError() {
        return false;
    }
}
