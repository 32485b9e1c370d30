// Stand-in for the UBiX ad SDK (com.ubix): self-rendered ad loader. The material is placeholder
// text with no image; registerNativeView wires taps on the host's views and fires exposure.
package com.ubix.view.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.AdParams;
import com.ubix.UbixAdManger;
import com.ubix.bean.NativeFeedBean;

import java.util.List;

import standin.AdStandIn;

public class NativeFeed {
    public NativeFeed(Context context) {
    }

    public void loadNativeFeedView(AdParams params, final NativeFeedLoadListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (UbixAdManger.failLoads) {
                    listener.onFailure(-1, "no fill");
                } else {
                    listener.onLoadSuccess(new NativeAd());
                }
            }
        });
    }

    private static class NativeAd implements IUbixNativeFeedAd {
        private final NativeFeedBean bean = new NativeFeedBean();

        NativeAd() {
            bean.title = "UBiX ad";
            bean.description = "UBiX native ad";
            bean.price = 100;
        }

        @Override
        public NativeFeedBean getNativeFeedBean() {
            return bean;
        }

        @Override
        public long getBidPrice() {
            return bean.price;
        }

        @Override
        public void registerNativeView(ViewGroup container, List<View> clickViews, List<View> closeViews,
                                       final NativeFeedActionListener listener) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick();
                        }
                    });
                }
            }
            if (closeViews != null) {
                for (View v : closeViews) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClose();
                        }
                    });
                }
            }
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow();
                }
            });
        }
    }
}
