package com.lenovo.sdk.ads;

import android.content.Context;
import android.widget.ImageView;

/** An ad image that fades in when shown. */
class AnimatedAdView extends ImageView {
    AnimatedAdView(Context context) {
        super(context);
        setAlpha(0f);
    }

    void play() {
        animate().alpha(1f).setDuration(300).setListener(new AnimationEndListener(this));
    }
}
