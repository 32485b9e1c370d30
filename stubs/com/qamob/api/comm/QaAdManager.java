// Stand-in for the qamob ad SDK (com.qamob): the ad manager handing out loaders.
package com.qamob.api.comm;

import android.content.Context;

import com.qamob.core.loader.QaAdNativeLoader;

public class QaAdManager {
    private static final QaAdManager INSTANCE = new QaAdManager();

    public static QaAdManager getInstance() {
        return INSTANCE;
    }

    public QaAdNativeLoader createAdNative(Context context) {
        return new QaAdNativeLoader(context);
    }
}
