/*
 * Shows a two-column grid of NineShowBean hot entries, loaded page by page through
 * API_NineShow.getNsRoomSoundList, with pull-to-refresh, automatic load-more and an EmptyLayout
 * for the loading, empty and retry states. Views and the first request are set up once, guarded by
 * rootView. Refresh and retry reset page to 1 and use the shared callback directly. Load-more
 * raises page and wraps the callback in a check that the page is still current. When a response
 * arrives, the callback uses page to decide whether to clear movieList, then updates the footer,
 * the EmptyLayout and the adapter.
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
 * 交友-语音
 *
 */
public class JiaoYouListFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener, PtrHandler {

    /**
     * Cached root view. While it is non-null, onCreateView returns it unchanged, keeping the list,
     * adapter and listeners from the first call.
     */
    View rootView;
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private WrapRecyclerView rv_community;
    private EmptyLayout emptyLayout;
    /**
     * Page most recently requested. It is reset to 1 by refresh and retry, raised by load-more,
     * and lowered after a failed later page.
     */
    private int page = 1;
    private GridLayoutManager gridLayoutManager;

    /**
     * List shared with the adapter. It is changed only inside the callback, which then notifies
     * the adapter.
     */
    private ArrayList<NineShowBean.DataBean.HotBean> movieList = new ArrayList<>();
    private YanZhiListAdapter commentAdapter;

    /**
     * Label logged with each item click. A fixed label is used when no arguments were set.
     */
    private String columnname;
    private String TAG = "JiaoYouListFragment";

    /**
     * Factory that stores the column label in the arguments, where onCreateView reads it back.
     */
    public static JiaoYouListFragment newInstance(String columnname) {
        JiaoYouListFragment fragment = new JiaoYouListFragment();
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
                columnname = "交友_大ICON";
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
            emptyLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyLayout.showLoading();
                    // Retry starts again from page 1, so a successful reply replaces whatever the
                    // list held.
                    page = 1;
                    API_NineShow.ins().getNsRoomSoundList(TAG, page, callback);
                }
            });
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    rv_community.setItemAnimator(new DefaultItemAnimator());
                    // Only the position one past the last data item spans both columns. With 6
                    // items, position 6 takes the full width and positions 0 to 5 take half each.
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
            API_NineShow.ins().getNsRoomSoundList(TAG, page, callback);
            commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, long itemId) {
                    Map<String, String> umMap = new HashMap<String, String>();
                    // The click position is used as an index into movieList. The item's rid and
                    // the column label are logged under the event nineshow_liveroom.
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
        // The pull indicator closes right away instead of waiting for the reply.
        refresh_layout.refreshComplete();
        // With page back at 1, the callback clears the list on the reply, and the check in
        // onLoadMore drops any later page still pending.
        page = 1;
        API_NineShow.ins().getNsRoomSoundList(TAG, page, callback);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footView) {
        // Pull-down starts only when PtrDefaultHandler reports that the recycler view can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, footView);
    }

    @Override
    public void onLoadMore(LoadMoreState loadMoreState) {
        // Load-more is skipped while the list is empty, so page stays at 1 until a first page has
        // items.
        if (movieList.size() == 0)
            return;
        page++;
        // Captured so the wrapped callback can compare it with page when the reply comes. If pages
        // 2 and 3 are requested back to back, page ends at 3 and the reply for 2 is dropped. A
        // refresh back to 1 drops both.
        final int requestPage = page;
        API_NineShow.ins().getNsRoomSoundList(TAG, page, new JsonArrayResponseCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray data, int status, String message, int error, boolean isCache) {
                // A response for a page that a refresh has since replaced is dropped.
                if (requestPage != page) {
                    return false;
                }
                return callback.onJsonArrayResponse(data, status, message, error, isCache);
            }
        });
    }

    /**
     * Handler for every reply. It reads page at arrival time, so a reply handled while page is 1
     * replaces the list instead of adding to it.
     */
    JsonArrayResponseCallback callback = new JsonArrayResponseCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray data, int status, String message, int error, boolean isCache) {
            // Only non-null data with status 200 counts as success. A null array or any other
            // status goes to the failure branch.
            if (data != null && status == 200) {
                if (page == 1) {
                    movieList.clear();
                }
                // GsonUtils turns the array text into HotBean items. A null or empty result takes
                // the empty-page branch.
                ArrayList<NineShowBean.DataBean.HotBean> listdata = GsonUtils.jsonToList(data.toString(), NineShowBean.DataBean.HotBean.class);
                if (listdata != null && listdata.size() != 0) {
                    movieList.addAll(listdata);
                    // Only an empty page passes false here. A short page, such as 7 items, still
                    // allows one more request, which then comes back empty.
                    load_more.loadMoreFinish(false, true);
                } else {
                    load_more.loadMoreFinish(false, false);
                }
            } else {
                // Rolling back a failed later page means the next load-more requests it again. A
                // failed page 4 leaves page at 3, and the next call asks for 4.
                if (page > 1) {
                    page--;
                }
                load_more.loadMoreFinish(false, true);
            }

            // Content or empty state depends on the accumulated list, so a failed or empty later
            // page keeps the earlier items visible.
            if (movieList.size() != 0) {
                emptyLayout.showContent();
            } else {
                emptyLayout.showEmpty();
            }
            commentAdapter.notifyDataSetChanged();
            // Returns false on every path.
            return false;
        }
    };
}
