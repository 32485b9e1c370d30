// Stand-in for the Tencent GDT ad SDK (com.qq.e): exposure/click callbacks of a self-render native ad.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
