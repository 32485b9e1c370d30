package com.video.lizhi.utils;

import android.content.Context;

import com.nextjoy.library.log.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计.
 */

public class UMUpLog {

    public static void upLog(Context context, String eventId, Map<String, String> map) {
        AppLogger.d("upLog===========" +eventId);
       MobclickAgent.onEvent(context, eventId, map);
    }


    public static void upLog(Context context, String eventId) {

        AppLogger.d((Object) ("upLog----------"+eventId));

        MobclickAgent.onEvent(context, eventId);
    }

}
