// Stand-in for the maker's library com.nextjoy.library (state view): takes the place of a content
// view while showing loading, empty or error, and gives it back with showContent.
package com.nextjoy.library.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EmptyLayout extends FrameLayout {
    private final View content;
    private final ProgressBar progress;
    private final LinearLayout message;
    private final ImageView image;
    private final TextView text;
    private String emptyText = "暂无数据";
    private int emptyDrawable;
    private OnClickListener retryListener;

    public EmptyLayout(Context context, View content) {
        super(context);
        this.content = content;
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new LinearLayout(context);
        message.setOrientation(LinearLayout.VERTICAL);
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        text = new TextView(context);
        message.addView(image);
        message.addView(text);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true);
    }

    public void showEmpty() {
        show(false);
        if (emptyDrawable != 0) {
            image.setImageResource(emptyDrawable);
        }
        image.setVisibility(emptyDrawable != 0 ? VISIBLE : GONE);
        text.setText(emptyText);
        message.setOnClickListener(null);
    }

    /** Shows the error text; a tap calls the retry listener. */
    public void showError() {
        show(false);
        image.setVisibility(GONE);
        text.setText("加载失败，点击重试");
        message.setOnClickListener(retryListener);
    }

    /** Hides the state view and shows the content view again. */
    public void showContent() {
        setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    public void setEmptyDrawable(int resId) {
        emptyDrawable = resId;
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    private void show(boolean loading) {
        if (getParent() == null && content.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) content.getParent();
            parent.addView(this, parent.indexOfChild(content) + 1, content.getLayoutParams());
        }
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(loading ? GONE : VISIBLE);
        content.setVisibility(GONE);
        setVisibility(VISIBLE);
    }
}
