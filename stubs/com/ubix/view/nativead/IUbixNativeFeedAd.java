// Stand-in for the UBiX ad SDK (com.ubix): a self-rendered ad (material plus view registration).
package com.ubix.view.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.ubix.bean.NativeFeedBean;

import java.util.List;

public interface IUbixNativeFeedAd {
    NativeFeedBean getNativeFeedBean();

    long getBidPrice();

    void registerNativeView(ViewGroup container, List<View> clickViews, List<View> closeViews,
                            NativeFeedActionListener listener);
}
