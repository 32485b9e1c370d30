// Stand-in for the maker's library com.nextjoy.library (pull-to-refresh default check).
package com.nextjoy.library.widget.refresh;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {
    /** True when the content is scrolled to its top, so a pull down may refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
