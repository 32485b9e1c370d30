// Stand-in for the maker's library com.nextjoy.library (tab indicator of the MagicIndicator family).
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** Moves the indicator between titles.get(position) and the next title by positionOffset. */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
