// Stand-in for the maker's library com.nextjoy.library (load-more container): wraps a RecyclerView,
// asks its LoadMoreHandler for more when the list is scrolled to its end, and shows the state in a
// footer (added to a WrapRecyclerView as its foot view).
package com.nextjoy.library.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.widget.recycle.WrapRecyclerView;

public class LoadMoreRecycleViewContainer extends FrameLayout implements LoadMoreState {
    private final TextView footer;
    private RecyclerView recyclerView;
    private LoadMoreHandler handler;
    private boolean autoLoadMore = true;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreRecycleViewContainer(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMore) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    private void attach(ViewGroup group) {
        for (int i = 0; i < group.getChildCount() && recyclerView == null; i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                        if (autoLoadMore && hasMore && !rv.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
                if (recyclerView instanceof WrapRecyclerView) {
                    ((WrapRecyclerView) recyclerView).addFootView(footer);
                }
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    private void loadMore() {
        if (loading || handler == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        handler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (emptyResult && !hasMore) {
            footer.setText("暂无数据");
        } else if (!hasMore) {
            footer.setText("没有更多了");
        } else {
            footer.setText(autoLoadMore ? "" : "点击加载更多");
        }
    }

    /** Lets the next scroll to the end ask for more again, e.g. after a refresh. */
    public void resetLoadMore() {
        loading = false;
        hasMore = true;
        footer.setText("");
    }

    public void setFooterVisibility(int visibility) {
        footer.setVisibility(visibility);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }
}
