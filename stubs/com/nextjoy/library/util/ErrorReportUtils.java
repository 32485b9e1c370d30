// Stand-in for the maker's library com.nextjoy.library (switch for play-error reports).
package com.nextjoy.library.util;

public class ErrorReportUtils {
    /** Whether play errors go unreported; here they are always reported. */
    public static boolean isReportOff() {
        return false;
    }
}
