package com.video.lizhi.server.net;

import android.content.Context;

import com.video.lizhi.utils.PreferenceHelper;

public class HeaderUtils {
    /** True once MainActivity.savestate has stored main_permission = 1. */
    public static boolean getIsMainPermission(Context context) {
        return PreferenceHelper.ins().getIntShareData("main_permission", 0) == 1;
    }
}
