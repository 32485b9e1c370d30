// Stand-in for the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.utils): alpha fade of a view; a fade-in shows it.
package com.tencent.liteav.demo.play.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtis {
    public static void showAlphaAnimation(View view, float from, float to) {
        if (to > 0) view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(300).start();
    }
}
