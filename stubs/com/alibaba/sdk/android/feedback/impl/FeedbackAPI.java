// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): keeps settings; no replies arrive, so the
// unread count is 0 (answered on the main looper).
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {
    public static JSONObject appExtInfo;
    public static String userNick;

    public static void init(Application app, String appKey, String appSecret) {
    }

    public static void setBackIcon(int res) {
    }

    public static void setTranslucent(boolean b) {
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0));
    }
}
