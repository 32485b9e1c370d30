// Stand-in for the maker's library com.nextjoy.library (a ScrollView that can be pulled past its ends).
package com.nextjoy.library.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView {
    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /** Back to the top. */
    public void resetScroll() {
        scrollTo(0, 0);
    }
}
