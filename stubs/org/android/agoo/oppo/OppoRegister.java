// Stand-in for the agoo Oppo push channel registrar (org.android.agoo.oppo): registers nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context c, String appKey, String appSecret) {
    }
}
