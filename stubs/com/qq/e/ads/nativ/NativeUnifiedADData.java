// Stand-in for the Tencent GDT ad SDK (com.qq.e): one self-render native ad: plain fields; binding puts the placeholder into the container
// and reports exposure, and a tap on a clickable view or the placeholder reports a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeUnifiedADData {
    private NativeADEventListener listener;
    private NativeADEventListenerWithClickInfo clickInfoListener;

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getIconUrl() {
        return "";
    }

    public String getApkInfoUrl() {
        return "";
    }

    public int getECPM() {
        return 100;
    }

    /** 1: image ad (2 would be a video). */
    public int getAdPatternType() {
        return 1;
    }

    public int getVideoDuration() {
        return 0;
    }

    /** Download state, read by the app's download button label: not an app ad. */
    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener l) {
        listener = l;
    }

    public void setNativeAdEventListener(NativeADEventListenerWithClickInfo l) {
        clickInfoListener = l;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onADClicked();
                }
                if (clickInfoListener != null) {
                    clickInfoListener.onADClicked(v);
                }
            }
        };
        View ad = AdStandIn.view(context, "GDT AD", null);
        ad.setOnClickListener(click);
        container.addView(ad, 0, new FrameLayout.LayoutParams(-1, -1));
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(click);
                }
            }
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
                if (clickInfoListener != null) {
                    clickInfoListener.onADExposed();
                }
            }
        });
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener l) {
    }

    public void preloadVideo(final VideoPreloadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onVideoCached();
            }
        });
    }

    public void resume() {
    }

    public void startVideo() {
    }

    public void destroy() {
    }
}
