// Shared helper of the ad SDK stand-ins in stubs/ (no vendor class): posts answers on the main
// looper and makes the placeholder ad, a solid-colour view with a word.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdStandIn {
    /** Length of a placeholder splash or video before it closes by itself. */
    public static final long PLAY_MS = 3000;

    private AdStandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    /** The placeholder ad: a solid-colour box with the word; a tap runs onClick (may be null). */
    public static TextView view(Context context, String word, final Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(word);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF3F6FB5);
        v.setMinimumHeight(200);
        if (onClick != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.run();
                }
            });
        }
        return v;
    }

    /** Puts the view alone into the container, filling it, and posts the exposure. */
    public static void show(ViewGroup container, View v, Runnable onExposure) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        if (container != null) {
            container.removeAllViews();
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (onExposure != null) {
            post(onExposure);
        }
    }

    /**
     * A full-screen placeholder (reward or interstitial video) over the activity: exposure is
     * posted, a tap runs onClick, after PLAY_MS the view goes and onEnd runs.
     */
    public static void fullScreen(Activity activity, String word, Runnable onExposure, Runnable onClick,
                                  final Runnable onEnd) {
        final ViewGroup root = activity == null ? null
                : (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final View v = root == null ? null : view(activity, word, onClick);
        if (root != null) {
            root.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (onExposure != null) {
            post(onExposure);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (root != null) {
                    root.removeView(v);
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }, PLAY_MS);
    }
}
