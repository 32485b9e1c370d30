// Stand-in for ByteDance AppLog (com.bytedance.applog): a device id made once per process; nothing is reported.
package com.bytedance.applog;

import java.util.UUID;

public class AppLog {
    private static final String DID = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));

    public static String getDid() {
        return DID;
    }
}
