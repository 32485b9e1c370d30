/*
 * Forwards custom analytics events to Umeng's MobclickAgent, first writing the event id to the
 * debug log so each reported event can be traced locally; one method also passes a string
 * key/value map.
 */
package com.video.lizhi.Test.analytics;

import android.content.Context;

import com.nextjoy.library.log.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * umeng 统计
 */
public class AnalyticsLogger {

    /**
     * 自定义事件统计带参数
     */
    public static void logEventWithParams(Context context, String eventId, Map<String, String> params) {
        AppLogger.d("upLog===========" + eventId);
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * 自定义事件统计
     */
    public static void logEvent(Context context, String eventId) {
        AppLogger.d((Object) ("upLog----------" + eventId));
        MobclickAgent.onEvent(context, eventId);
    }
}
