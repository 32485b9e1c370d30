package com.norvabex.sspsdk.core.listener;

import com.norvabex.sspsdk.ssp.trueview.ClickInfo;

/** What the user and the video do with a reward ad. */
public interface AdActionListener {
    void onClick(ClickInfo clickInfo);

    void onClose();

    void onError(int code);

    void onVideoStart();

    void onVideoComplete();
}
