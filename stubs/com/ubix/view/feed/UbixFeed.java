// Stand-in for the UBiX ad SDK (com.ubix): template feed loader; the ad's view is the placeholder
// ad (a tap clicks, a long press closes), exposure fires once it is attached.
package com.ubix.view.feed;

import android.app.Activity;
import android.view.View;

import com.ubix.AdParams;
import com.ubix.UbixAdManger;

import standin.AdStandIn;

public class UbixFeed {
    private final Activity activity;
    private final UbixFeedLoadListener listener;

    public UbixFeed(Activity activity, AdParams params, UbixFeedLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (UbixAdManger.failLoads) {
                    listener.onFailure(-1, "no fill");
                } else {
                    listener.loadSucess(new FeedAd());
                }
            }
        });
    }

    private class FeedAd implements IUbixFeedAd {
        private UbixFeedActionListener actionListener;
        private final View view = AdStandIn.view(activity, "UBiX feed ad", new Runnable() {
            @Override
            public void run() {
                if (actionListener != null) {
                    actionListener.onAdItemClick();
                }
            }
        });

        FeedAd() {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAdClosed();
                    }
                    return true;
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (actionListener != null) {
                        actionListener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public long getBidPrice() {
            return 100;
        }

        @Override
        public void setUbixFeedActionListener(UbixFeedActionListener l) {
            actionListener = l;
        }
    }
}
