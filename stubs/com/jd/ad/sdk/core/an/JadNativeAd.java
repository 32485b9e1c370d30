// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): a self-render ad: plain material; registering the views reports it visible, a tap on a
// click view clicks, a tap on a close view closes; a splash counts down PLAY_MS once.
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.JadExtra;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class JadNativeAd {
    public JadNativeAd(Activity activity) {
    }

    public static Bitmap getLogo() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public static View getShakeAnimationView(Context context) {
        return AdStandIn.view(context, "摇一摇", null);
    }

    public static View getSwipeAnimationView(Context context) {
        return AdStandIn.view(context, "滑一滑", null);
    }

    public JadExtra getJadExtra() {
        return new JadExtra();
    }

    public List<JadMaterialData> getDataList() {
        List<JadMaterialData> list = new ArrayList<>();
        list.add(new JadMaterialData());
        return list;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> closeViews, final JadNativeAdInteractionListener l) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        l.nativeAdDidClick(JadNativeAd.this, view);
                    }
                });
            }
        }
        if (closeViews != null) {
            for (View v : closeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        l.nativeAdDidClose(JadNativeAd.this, view);
                    }
                });
            }
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.nativeAdBecomeVisible(JadNativeAd.this);
                if (l instanceof JadSplashNativeAdInteractionListener) {
                    ((JadSplashNativeAdInteractionListener) l).nativeAdForSplashCountdown(JadNativeAd.this,
                            (int) AdStandIn.PLAY_MS);
                }
            }
        });
    }

    public void destroy() {
    }
}
