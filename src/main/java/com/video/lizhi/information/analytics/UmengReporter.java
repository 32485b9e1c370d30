package com.video.lizhi.information.analytics;

import android.content.Context;

import com.nextjoy.library.log.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计.
 */

public class UmengReporter {

    public static void onEventWithParams(Context context, String eventId, Map<String, String> map) {
        AppLogger.d("upLog===========" +eventId);
       MobclickAgent.onEvent(context, eventId, map);
    }


    public static void onEvent(Context context, String eventId) {

        AppLogger.logObject((Object) ("upLog----------"+eventId));

        MobclickAgent.onEvent(context, eventId);
    }

}
