// Stand-in for the Pangrowth luckycat SDK (com.bytedance.pangrowthsdk.luckycat.api.basic.log): log service the host app provides.
package com.bytedance.pangrowthsdk.luckycat.api.basic.log;

import org.json.JSONObject;

import java.util.Map;

public interface ILogService {
    void addApplogCommonParams(JSONObject params);

    void addUrlCommonParams(Map<String, String> params);

    void onALogEvent(int level, String tag, String msg, Throwable tr);

    void onMonitorEvent(String serviceName, Map<String, String> dimension, Map<String, Double> metric);
}
