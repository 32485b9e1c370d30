// Stand-in for the qamob ad SDK (com.qamob, obfuscated name kept): entry used for the splash load;
// a() gives the ad manager.
package com.qamob.api.comm;

public class b_2 {
    public static QaAdManager a() {
        return QaAdManager.getInstance();
    }
}
