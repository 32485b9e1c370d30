// Stand-in for the maker's library com.nextjoy.library (a frame holding a WrapRecyclerView that can be
// pulled past its ends).
package com.nextjoy.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ReboundRecyclerView extends FrameLayout {
    private final WrapRecyclerView recyclerView;

    public ReboundRecyclerView(Context context) {
        this(context, null);
    }

    public ReboundRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new WrapRecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WrapRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
