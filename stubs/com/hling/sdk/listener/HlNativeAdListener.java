// Stand-in for the Hling ad SDK (com.hling): native ad listener.
package com.hling.sdk.listener;

import android.view.View;

public interface HlNativeAdListener {
    /** type 0: video ad, other: image ad. */
    void onADLoadView(View view, int type);

    void onADShow(View view);

    void onADClick(View view);

    void onADClose(View view);

    void onADError(String msg, int code);
}
