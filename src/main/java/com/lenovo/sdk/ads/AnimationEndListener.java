/*
 * Animator listener tied to an AnimatedAdView; it keeps the view as owner and takes no action when
 * an animation ends.
 */
package com.lenovo.sdk.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final AnimatedAdView owner;

    AnimationEndListener(AnimatedAdView view) {
        this.owner = view;
    }


    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
