package com.solnotec.adadapter.template.feed;

/** Events of a shown feed ad. */
public interface FeedEventListener {
    void onAdExposure();

    void onAdClicked();

    void onAdDismiss();
}
