/*
 * Forwards named events, with or without string parameters, to the analytics agent, writing a
 * debug log line with the event id first.
 */
package com.video.lizhi.stats;

import android.content.Context;

import com.nextjoy.library.log.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 统计事件工具类.
 */

public class EventTracker {

    /**
     * 统计带参数的事件.
     */
    public static void onEventWithParams(Context context, String eventId, Map<String, String> map) {
        AppLogger.d("upLog===========" + eventId);
        // The map holds the event's string key/value attributes.
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 统计无参数的事件.
     */
    public static void onEvent(Context context, String eventId) {
        AppLogger.d((Object) ("upLog----------" + eventId));
        MobclickAgent.onEvent(context, eventId);
    }

}
