/*
 * Returns whether AdHelper.statusFive equals 1, reading that static value afresh on each call.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.video.lizhi.AdHelper;

public class ADVerificationUtils {
    public static boolean getIsVFUStarts(Context mContext) {
        if (AdHelper.statusFive == 1) {
            return true;
        } else {
            return false;
        }
    }
}
