// Stand-in for the OAID helper (com.github.gzuliyujiang.oaid, name as the app's shrunk build calls it): a(app) is the
// helper's one-time registration with the device's id provider; there is no provider here, so it does nothing.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class c_2 {
    public static void a(Application app) {
    }
}
