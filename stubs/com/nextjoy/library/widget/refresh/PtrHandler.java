// Stand-in for the maker's library com.nextjoy.library (pull-to-refresh callbacks).
package com.nextjoy.library.widget.refresh;

import android.view.View;

public interface PtrHandler {
    /** Whether a downward pull may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
