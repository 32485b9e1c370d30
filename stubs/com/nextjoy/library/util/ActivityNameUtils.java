// Stand-in for the maker's library com.nextjoy.library (name of the activity on top).
package com.nextjoy.library.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityNameUtils {
    /** Class name of the top activity of this app's task, or "" when none is known. */
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
