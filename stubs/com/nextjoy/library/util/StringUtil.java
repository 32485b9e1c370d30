// Stand-in for the maker's library com.nextjoy.library (text helpers).
package com.nextjoy.library.util;

public class StringUtil {
    /** A duration in seconds as "X小时Y分钟". */
    public static String formatRemainingTime(long seconds) {
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
    }
}
