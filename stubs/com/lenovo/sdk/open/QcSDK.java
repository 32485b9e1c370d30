// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): SDK entry; init keeps nothing.
package com.lenovo.sdk.open;

import android.app.Application;

public class QcSDK {
    public static void init(Application app, QcConfigBuilder builder) {
    }
}
