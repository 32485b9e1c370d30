package com.solnotec.adadapter.template.feed;

import com.solnotec.adadapter.IBaseListener;

import java.util.List;

/** Public listener of FeedAdManger. */
public interface IFeedLoadListener extends IBaseListener {
    void onSucess(List<IFeedAd> feedAds);
}
