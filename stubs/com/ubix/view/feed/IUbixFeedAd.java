// Stand-in for the UBiX ad SDK (com.ubix): a rendered feed ad.
package com.ubix.view.feed;

import android.view.View;

public interface IUbixFeedAd {
    View getView();

    long getBidPrice();

    void setUbixFeedActionListener(UbixFeedActionListener listener);
}
