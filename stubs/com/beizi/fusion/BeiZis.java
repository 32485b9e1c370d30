// Stand-in for the BeiZi (AdHub) fusion ad SDK (com.beizi.fusion): init. SDKStatus probes this class by name.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void init(Context context, String appId) {
    }

    public static void setDownloadDirect(boolean direct) {
    }
}
