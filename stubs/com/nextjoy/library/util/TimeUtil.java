// Stand-in for the maker's library com.nextjoy.library (time formatting).
package com.nextjoy.library.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** "今天", "昨天" or the date "yyyy-MM-dd" of a time stamp given in seconds. */
    public static String getDayLabel(String seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(seconds.trim()) * 1000);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "今天";
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(day.getTimeInMillis()));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
