// Stand-in for the agoo Xiaomi push channel registrar (org.android.agoo.xiaomi): registers nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context c, String appId, String appKey) {
    }
}
