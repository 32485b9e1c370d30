// Stand-in for the maker's library com.nextjoy.library (asked for the next page at the list's end).
package com.nextjoy.library.widget.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreState state);
}
