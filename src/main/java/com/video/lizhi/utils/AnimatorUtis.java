package com.video.lizhi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtis {

    public static void showAlphaAnimation(View view, float from, float to) {
        showAlphaAnimation(view, from, to, 500);
    }

    public static void showAlphaAnimation(View view, float from, float to, int duration) {
        if (to > 0) view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(duration).start();
    }

    /** Fades the side panel in (to 1) sliding from the right edge, or out (to 0) sliding back; it is gone once out. */
    public static void showAlphaOrScrollAnimation(final View view, float from, float to, int duration) {
        if (to > 0) view.setVisibility(View.VISIBLE);
        float width = view.getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", from, to),
                ObjectAnimator.ofFloat(view, "translationX", (1 - from) * width, (1 - to) * width));
        set.setDuration(duration);
        if (to == 0) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        set.start();
    }

    /** Moves the view vertically from one offset to another. */
    public static void showScrollAnimation(View view, int from, int to, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(500);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
