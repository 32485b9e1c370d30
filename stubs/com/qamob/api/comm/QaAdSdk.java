// Stand-in for the qamob ad SDK (com.qamob): SDK facade giving the ad manager.
package com.qamob.api.comm;

public class QaAdSdk {
    public static QaAdManager getAdManager() {
        return QaAdManager.getInstance();
    }
}
