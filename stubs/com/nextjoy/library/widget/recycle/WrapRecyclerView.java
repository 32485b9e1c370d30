// Stand-in for the maker's library com.nextjoy.library (RecyclerView with header and footer views).
package com.nextjoy.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {
    public interface OnScrollYListener {
        void onScrollY(int dy);
    }

    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -2000;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private OnScrollYListener scrollYListener;

    public WrapRecyclerView(Context context) {
        this(context, null);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** In a grid, each header and footer takes a full row; the items keep the grid's own span sizes. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean fixed = wrapAdapter != null && (position < headers.size() || position >= wrapAdapter.getItemCount() - footers.size());
                    return fixed ? grid.getSpanCount() : own.getSpanSize(position);
                }
            });
        }
    }

    public void addHeaderView(View view) {
        headers.add(view);
        changed();
    }

    /** Removes every header view. */
    public void removeHeaderView() {
        headers.clear();
        changed();
    }

    public void addFootView(View view) {
        footers.add(view);
        changed();
    }

    /** Removes every footer view. */
    public void removeFootView() {
        footers.clear();
        changed();
    }

    public void setOnScrollYListener(OnScrollYListener listener) {
        scrollYListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollYListener != null) {
            scrollYListener.onScrollY(dy);
        }
    }

    private void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    onItemRangeChanged(start, count, null);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    // a change past the inner items (e.g. a count as position) leaves the footers alone
                    count = Math.min(count, inner.getItemCount() - start);
                    if (count > 0) {
                        notifyItemRangeChanged(start + headers.size(), count, payload);
                    }
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE - position;
            }
            int p = position - headers.size();
            if (p < inner.getItemCount()) {
                return inner.getItemViewType(p);
            }
            return FOOTER_TYPE - (p - inner.getItemCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) {
                return fixed(headers.get(HEADER_TYPE - viewType));
            }
            if (viewType <= FOOTER_TYPE && viewType > FOOTER_TYPE - 1000) {
                return fixed(footers.get(FOOTER_TYPE - viewType));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private ViewHolder fixed(View view) {
            detach(view);
            // a header or footer added with no params fills the list's width, as in a list
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int p = position - headers.size();
            if (p >= 0 && p < inner.getItemCount()) {
                inner.onBindViewHolder(holder, p, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }
    }
}
