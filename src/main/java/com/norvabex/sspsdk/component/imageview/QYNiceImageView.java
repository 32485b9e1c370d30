package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvabex.sspsdk.ssp.trueview.AdStateListener;

/** An image loaded from a url (Glide); the listener gets 1 when it loaded, -1 when it failed. */
public class QYNiceImageView extends ImageView {
    private AdStateListener<Integer> loadListener;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public void setLoadListener(AdStateListener<Integer> listener) {
        this.loadListener = listener;
    }

    public void setImageUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                notifyState(-1);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                notifyState(1);
                return false;
            }
        }).into(this);
    }

    /** Shows the image clipped to a circle. */
    public void setCircle() {
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    private void notifyState(int state) {
        if (loadListener != null) {
            loadListener.onStateChanged(state);
        }
    }
}
