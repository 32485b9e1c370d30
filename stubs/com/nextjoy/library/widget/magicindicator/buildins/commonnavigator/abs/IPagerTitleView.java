// Stand-in for the maker's library com.nextjoy.library (tab title of the MagicIndicator family).
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
