/*
 * Shows a two-column grid of NineShowBean hot entries, loaded page by page through
 * API_NineShow.getNsRoomVideoList, with pull-to-refresh, automatic load-more and an EmptyLayout
 * for the loading, empty and retry states. onCreateView builds the views and sends the first
 * request once. Refresh and retry reset page to 1 and use the shared callback. Load-more raises
 * page and goes through laterPageCallback, which drops a response once a reset has lowered page.
 * The callback reads page when a response arrives to decide whether to clear movieList, then
 * appends items, updates the footer, switches the EmptyLayout and notifies the adapter.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.nextjoy.library.widget.refresh.PtrClassicFrameLayout;
import com.nextjoy.library.widget.refresh.PtrFrameLayout;
import com.nextjoy.library.widget.refresh.PtrHandler;
import com.nextjoy.library.widget.refresh.PtrDefaultHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.YanZhiListAdapter;
import com.video.lizhi.server.api.API_NineShow;
import com.video.lizhi.server.entry.NineShowBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 放映厅-视频
 *
 */
public class FangYingTingListFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener, PtrHandler {

    /**
     * Cached root view. Setup runs only while this is null, so a recreated view reuses the same
     * tree, list and adapter and sends no new first request.
     */
    View rootView;
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private WrapRecyclerView rv_community;
    private EmptyLayout emptyLayout;
    /**
     * Last page requested, starting at 1. Refresh and retry set it to 1, load-more raises it, and
     * a failed later page lowers it again.
     */
    private int page = 1;
    private GridLayoutManager gridLayoutManager;

    /**
     * Backing list handed to the adapter. The callback clears and fills it, then notifies the
     * adapter.
     */
    private ArrayList<NineShowBean.DataBean.HotBean> movieList = new ArrayList<>();
    private YanZhiListAdapter commentAdapter;

    /**
     * Column label sent with each item-click log. It falls back to a fixed label when the fragment
     * has no arguments.
     */
    private String columnname;
    private String TAG = "YanZhiListFragment";

    public static FangYingTingListFragment newInstance(String columnname) {
        FangYingTingListFragment fragment = new FangYingTingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnname", columnname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_movie_az, null);
            if (getArguments() != null) {
                columnname = getArguments().getString("columnname");
            } else {
                columnname = "放映厅";
            }
            refresh_layout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_layout);
            refresh_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.f6));
            refresh_layout.disableWhenHorizontalMove(true);
            refresh_layout.setPtrHandler(this);

            load_more = (LoadMoreRecycleViewContainer) rootView.findViewById(R.id.load_more);
            rv_community = (WrapRecyclerView) rootView.findViewById(R.id.rv_community);
            rv_community.setHasFixedSize(false);
            rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
            load_more.setFooterVisibility(View.GONE);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            load_more.setBackgroundColor(getResources().getColor(R.color.f6));

            emptyLayout = new EmptyLayout(getActivity(), rv_community);
            emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyLayout.showLoading();
            emptyLayout.setEmptyDrawable(R.drawable.no_comment_az);
            emptyLayout.setEmptyText("暂无数据");
            // Retry restarts from page 1 with the shared callback, so a successful response
            // replaces the list.
            emptyLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyLayout.showLoading();
                    page = 1;
                    API_NineShow.ins().getNsRoomVideoList(TAG, page, callback);
                }
            });
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    rv_community.setItemAnimator(new DefaultItemAnimator());
                    // The position equal to movieList.size(), one past the last data item, spans
                    // both columns. With 10 items, positions 0 to 9 take one column each and
                    // position 10 takes two.
                    if (movieList.size() == i) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            rv_community.setLayoutManager(gridLayoutManager);

            commentAdapter = new YanZhiListAdapter(getActivity(), movieList);
            rv_community.setAdapter(commentAdapter);
            page = 1;
            API_NineShow.ins().getNsRoomVideoList(TAG, page, callback);
            commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, long itemId) {
                    // The position indexes movieList directly. The item's rid is logged as the
                    // title and the column label as the type, under the event nineshow_liveroom.
                    Map<String, String> umMap = new HashMap<String, String>();
                    umMap.put("title", movieList.get(position).getRid());
                    umMap.put("type", columnname);
                    UMUpLog.upLog(getActivity(), "nineshow_liveroom", umMap);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull indicator is closed as soon as the request is sent, not when the response
        // arrives.
        refresh_layout.refreshComplete();
        // Resetting to 1 makes the callback clear the list when the response arrives. A later page
        // still in flight is then dropped by laterPageCallback.
        page = 1;
        API_NineShow.ins().getNsRoomVideoList(TAG, page, callback);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footView) {
        // Refresh is allowed only when PtrDefaultHandler finds that the recycler view can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, footView);
    }

    @Override
    public void onLoadMore(LoadMoreState loadMoreState) {
        // No later page is requested until a first page has put items into the list.
        if (movieList.size() == 0)
            return;
        page++;
        // The new page value is captured so the response can be checked against page when it
        // arrives.
        API_NineShow.ins().getNsRoomVideoList(TAG, page, laterPageCallback(page));
    }

    /**
     * Shared handler for every request. It reads page when the response arrives, not when it was
     * sent. When page is 1, the list is cleared before the new items are appended.
     */
    JsonArrayResponseCallback callback = new JsonArrayResponseCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray data, int status, String message, int error, boolean isCache) {
            // A response counts as a success only when data is non-null and status is 200.
            // Anything else is handled as a failure.
            if (data != null && status == 200) {
                AppLogger.d(data.toString());
                if (page == 1) {
                    movieList.clear();
                }
                // GsonUtils parses the array text into HotBean items. A null or empty result is
                // treated as an empty page.
                ArrayList<NineShowBean.DataBean.HotBean> listdata = GsonUtils.jsonToList(data.toString(), NineShowBean.DataBean.HotBean.class);
                if (listdata != null && listdata.size() != 0) {
                    movieList.addAll(listdata);
                    // The second argument is true when this page returned items. An empty page
                    // passes false; a failed request rolls page back and passes true.
                    load_more.loadMoreFinish(false, true);
                    // A first page of any size other than 20 ends load-more at once. With 12 items
                    // it finishes with false and hides the footer. With exactly 20, the earlier
                    // true stands and the next page can load.
                    if (page == 1 && listdata.size() != 20) {
                        load_more.loadMoreFinish(false, false);
                        load_more.setFooterVisibility(View.GONE);
                    }
                } else {
                    load_more.loadMoreFinish(false, false);
                }
            } else {
                // A failed later page is rolled back so the next load-more asks for it again. A
                // failed page 3 leaves page at 2, and the next request is for 3. Page 1 stays at
                // 1.
                if (page > 1) {
                    page--;
                }
                load_more.loadMoreFinish(false, true);
            }

            // The EmptyLayout follows the whole list, not this response. A failed later page still
            // shows the items loaded earlier.
            if (movieList.size() != 0) {
                emptyLayout.showContent();
            } else {
                emptyLayout.showEmpty();
            }
            commentAdapter.notifyDataSetChanged();
            return false;
        }
    };

    // Ignores a later-page response once page has been reset below the page it was requested for.
    private JsonArrayResponseCallback laterPageCallback(final int requestPage) {
        return new JsonArrayResponseCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray data, int status, String message, int error, boolean isCache) {
                // Example: load-more sends page 3, then a refresh sets page to 1. When page 3
                // arrives, 3 > 1, so it is not appended to the fresh first page.
                if (requestPage > page) {
                    return false;
                }
                return callback.onJsonArrayResponse(data, status, message, error, isCache);
            }
        };
    }
}
