package com.bytedance.pangrowth.reward.core.helper;

import android.util.Log;

import java.util.Map;

/**
 * Reports a monitor event of the luckycat SDK to the log.
 */
public class MonitorReporter {
    public static void report(String serviceName, Map<String, String> dimension, Map<String, Double> metric) {
        Log.i("MonitorReporter", serviceName + " " + dimension + " " + metric);
    }
}
