package com.video.lizhi.future.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The round user avatar with a small verified badge: the badge shows when the user has finished
 * either the company or the ID-card verification.
 */
public class RoundedAuthImageView extends FrameLayout {

    private final ImageView iv_avatar;
    private final View badge;

    public RoundedAuthImageView(Context context) {
        this(context, null);
    }

    public RoundedAuthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iv_avatar = new ImageView(context);
        iv_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_avatar.setClipToOutline(true);
        iv_avatar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        addView(iv_avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFF3D8BFF);
        badge.setBackground(dot);
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        addView(badge, lp);
        badge.setVisibility(GONE);
    }

    public ImageView getIv_avatar() {
        return iv_avatar;
    }

    /** 1 in either argument means that verification is done. */
    public void setAuthState(int firmFinish, int idcardFinish) {
        badge.setVisibility(firmFinish == 1 || idcardFinish == 1 ? VISIBLE : GONE);
    }
}
