package com.solnotec.adadapter.template.feed;

import android.view.View;

/** One rendered feed ad handed out by FeedAdManger. */
public interface IFeedAd {
    View getView();

    String getType();

    void setUbixFeedActionListener(FeedEventListener listener);
}
