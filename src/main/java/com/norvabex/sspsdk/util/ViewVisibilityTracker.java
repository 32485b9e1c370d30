/*
 * Polls a view at a fixed interval on a HandlerThreads looper and tells a listener when it turns
 * visible or invisible, with one report on the first check whatever the state. Visible means
 * VISIBLE, attached to a parent, alpha above 0.9 and at least half its area on screen. start
 * begins polling, each check posts the next, and stop or a null view or listener ends it.
 */
package com.norvabex.sspsdk.util;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.norvabex.sspsdk.scheduler.HandlerThreads;

public final class ViewVisibilityTracker {
    private Handler handler = new Handler(HandlerThreads.looper());
    private VisibilityListener listener;
    private View view;
    /**
     * Not reset by stop, which sets visible to false, so after a restart a report comes only once
     * the view reads visible.
     */
    private boolean firstCheck = true;
    private boolean visible = false;
    private long intervalMillis;
    private float minVisibleRatio; // in [0, 1]

    public interface VisibilityListener {
        void onVisible();
        void onInvisible();
    }

    public ViewVisibilityTracker(View view) {
        this.view = view;
        this.minVisibleRatio = 0.5f;
        this.intervalMillis = 200;
    }

    public final void start(VisibilityListener listener) {
        this.listener = listener;
        // A negative interval falls back to 300 ms.
        intervalMillis = this.intervalMillis >= 0 ? this.intervalMillis : 300;
        scheduleCheck();
    }

    public final void stop() {
        visible = false;
        handler.removeCallbacks(checkRunnable);
    }

    private void scheduleCheck() {
        handler.postDelayed(checkRunnable, intervalMillis);
    }

    /**
     * Runs on the handler's looper and reposts itself at the end, so it repeats until stop removes
     * it.
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public final void run() {
            if (view == null || listener == null) {
                stop();
                return;
            }

            boolean visible = isViewVisible(view, minVisibleRatio);

            if (firstCheck) {
                firstCheck = false;
                ViewVisibilityTracker.this.visible = visible;
                dispatchVisibility(visible);
            } else if (ViewVisibilityTracker.this.visible != visible) {
                 ViewVisibilityTracker.this.visible = visible;
                dispatchVisibility(visible);
            }

            scheduleCheck();
        }
    };

    private boolean isViewVisible(View view, float ratio) {
        if (view == null
                || view.getVisibility() != View.VISIBLE
                || view.getParent() == null
                || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                        && !(view.getAlpha() > 0.9f)))) {
            return false;
        }

        Rect rect = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(rect);
        if (isVisible) {
            double visibleArea = rect.width() * rect.height();
            double area = view.getWidth() * view.getHeight();
            // A non-positive ratio uses 0.5 and ratios above 1 are capped at 1: a 100x200 view
            // showing a 100x90 rect gives 9000 against 20000 * 0.5 = 10000, so it counts as
            // invisible.
            double th = ratio > 0 ? Math.min(1, ratio) : Math.min(1, 0.5);
            isVisible = visibleArea >= area * th;
        }

        return isVisible;
    }

    private void dispatchVisibility(boolean visible) {
        if (visible) {
            listener.onVisible();
        } else {
            listener.onInvisible();
        }
    }
}
