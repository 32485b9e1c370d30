// Stand-in for the agoo Meizu push channel registrar (org.android.agoo.mezu): registers nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context c, String appId, String appKey) {
    }
}
