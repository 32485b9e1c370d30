package com.video.lizhi.utils;

import com.video.lizhi.server.net.HttpUtils;

/** Reports screenshots to the backend: type 1 several within two minutes, type 2 one of the privacy page. */
public class AuditLogUtil {

    public static void uplog(int type) {
        HttpUtils.ins().post("AuditLog", "report/screenshot", null, "type", type);
    }
}
