// Stand-in for the Sigmob ad SDK (com.sigmob.windad): one native ad: plain fields (an image ad); binding shows the placeholder in the container,
// reports the exposure, and a tap on a click view reports the click.
package com.sigmob.windad.natives;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

import standin.AdStandIn;

public class NativeADData {
    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }

    NativeADData(Context context) {
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "查看详情";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** 1: image (4 would be a video). */
    public int getAdPatternType() {
        return 1;
    }

    public void bindViewForInteraction(Context context, View container, List<View> clickViews,
                                       List<View> creativeViews, View disLikeView, final NativeADEventListener l) {
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(AdStandIn.view(context, "SIGMOB AD", null), 0,
                    new ViewGroup.LayoutParams(-1, -1));
        }
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onADClicked();
                }
            });
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onADExposed();
            }
        });
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout, NativeADMediaListener l) {
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }
}
