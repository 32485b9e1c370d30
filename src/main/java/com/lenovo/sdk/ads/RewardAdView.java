package com.lenovo.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One reward source: loads its config (event 70 when an ad came, 73 with the error when not) and
 * shows the ad full screen over the activity: 74 when shown, 75 on a tap, 76 when closed.
 */
public class RewardAdView extends ActivityAdController implements AdListener2 {
    BaseAdLoader loader;
    AdItem item;
    View adView;

    public RewardAdView(Activity activity, AdConfig config) {
        super(activity, config);
    }

    private void send(int type, AdError2 error) {
        if (actionListener != null) {
            actionListener.onEvent(new AdEvent().setType(type).setConfig(config).setError(error));
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        loader = config.platformType == 2 ? new MediationAdLoader(activity, config, this)
                : new AdLoader(activity, config, this);
        loader.load();
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event.type == 70) {
            List<AdItem> items = event.items;
            item = items == null || items.isEmpty() ? null : items.get(0);
            if (item != null) {
                send(70, null);
            } else {
                send(73, new AdError2(5004, "无广告返回！"));
            }
        } else if (event.type == 71) {
            send(73, event.error);
        }
    }

    @Override
    public void show() {
        if (item == null || activity == null || shown) {
            return;
        }
        shown = true;
        TextView v = new TextView(activity);
        v.setText(item.getTitle());
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.BLACK);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(75, null);
            }
        });
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        android.widget.FrameLayout box = new android.widget.FrameLayout(activity);
        box.addView(v);
        box.addView(close, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView = box;
        activity.addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        send(74, null);
    }

    void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        send(76, null);
    }

    @Override
    public void onTimeout() {
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void setDataCallback(AdDataCallback callback) {
        if (callback != null) {
            callback.dlcb(AdDataCallback.appData(item));
        }
    }

    @Override
    public void destroy() {
        onTimeout();
        super.destroy();
    }
}
