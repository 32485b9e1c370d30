package com.video.lizhi.utils;

import com.video.lizhi.AppConfig2;

import java.util.HashMap;

/** Reports screenshots: type 1 several within two minutes, type 2 one of the privacy page. */
public class AuditLogUtil {

    public static void uplog(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        UMUpLog.upLog(AppConfig2.getAppContext(), "audit_screenshot", map);
    }
}
