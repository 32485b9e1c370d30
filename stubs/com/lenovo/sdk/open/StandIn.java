// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): the switch of the stand-in and the download
// confirmation its placeholder ads ask for when tapped (no vendor class).
package com.lenovo.sdk.open;

import android.content.Context;

public final class StandIn implements QcError {
    /** Set only by a test: every load of this stand-in then fails through its error callback. */
    public static boolean failLoads;

    @Override
    public int getErrorCode() {
        return 40001;
    }

    @Override
    public String getErrorMessage() {
        return "no ad (stand-in)";
    }

    /** The app a placeholder ad downloads. */
    static QcAppInfo appInfo() {
        QcAppInfo info = new QcAppInfo();
        info.appName = "Made-up app";
        return info;
    }

    /** A tap on a placeholder ad, which downloads an app: asks the listener (if any) to confirm; the answer downloads nothing. */
    static void confirmDownload(Context context, QcAppDownloadListener l) {
        if (l != null) {
            l.onDownloadConfirm(context, new QcDownloadConfirmCallback() {
                @Override
                public void confirm() {
                }

                @Override
                public void cancel() {
                }
            });
        }
    }
}
