// Stand-in for the maker's library com.nextjoy.library (where a page load reports its result).
package com.nextjoy.library.widget.loadmore;

public interface LoadMoreState {
    /** emptyResult: nothing at all to show; hasMore: further pages may follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
