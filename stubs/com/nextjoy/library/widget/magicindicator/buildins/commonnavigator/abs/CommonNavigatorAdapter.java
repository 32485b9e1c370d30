// Stand-in for the maker's library com.nextjoy.library (supplies a CommonNavigator's titles and indicator).
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class CommonNavigatorAdapter {
    private CommonNavigator navigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
    }

    /** Rebuilds the titles and indicator of the navigator showing this adapter. */
    public void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }
}
