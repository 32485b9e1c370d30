// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): exposure/click callbacks of a native ad.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String msg);
}
