// Stand-in for the agoo Vivo push channel registrar (org.android.agoo.vivo): registers nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context c) {
    }
}
