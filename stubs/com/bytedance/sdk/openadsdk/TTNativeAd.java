// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a self-render native ad: plain fields; registering the views reports the exposure, a tap
// on a registered view the click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import standin.AdStandIn;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final View adView;

    TTNativeAd(Context context) {
        adView = AdStandIn.view(context, "CSJ AD", null);
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "查看详情";
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    public List<TTImage> getImageList() {
        List<TTImage> list = new ArrayList<>();
        list.add(new TTImage());
        return list;
    }

    /** 3: large image (5 would be a video). */
    public int getImageMode() {
        return 3;
    }

    /** 3: opens a web page in the app. */
    public int getInteractionType() {
        return 3;
    }

    public long getAppSize() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> m = new HashMap<>();
        m.put("price", 100);
        return m;
    }

    public View getAdView() {
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener l) {
        for (final View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onAdClicked(view, TTNativeAd.this);
                }
            });
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow(TTNativeAd.this);
            }
        });
    }
}
