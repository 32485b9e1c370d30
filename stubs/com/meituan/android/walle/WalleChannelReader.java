// Stand-in for Walle (com.meituan.android.walle), the APK channel reader: the APK here carries no channel block, so
// there is no channel (null), as with an unsigned build.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
