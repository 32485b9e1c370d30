/*
 * Shows a paged list of small-video entries from either the user's collection or the reading
 * history, chosen by the boolean passed to newInstance. Every list request goes through the single
 * callback field, which replaces dataList for page 1 or appends to it for later pages, then
 * updates the load-more footer, the empty view, the adapter and the pull-to-refresh header. The
 * page field is shared state: refresh and deletion reset it to 1, load-more moves it forward, and
 * a failed response moves it back. Selected entries are kept as news ids in the static arrayList;
 * the "all" button fills it from the loaded items, and the delete button sends them comma-joined
 * to the server, then reloads page 1.
 */
package com.video.lizhi.future.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.nextjoy.library.widget.refresh.PtrClassicFrameLayout;
import com.nextjoy.library.widget.refresh.PtrFrameLayout;
import com.nextjoy.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.HisSmallVideoAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own load-more handler, pull-to-refresh handler and click listener, so each of these
 * paths sends its request through the same callback and page field.
 */
public class HistorySmallVideoFragment extends BaseFragment implements LoadMoreHandler, PtrHandler, View.OnClickListener {

    private View rootView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed to the adapter's constructor; the callback clears and appends to this list in place
     * rather than replacing it, then calls notifyDataSetChanged.
     */
    ArrayList<VideoModel> dataList = new ArrayList<>();
    private HisSmallVideoAdapter adapter;
    private LoadMoreRecycleViewContainer load_more;
    private PtrClassicFrameLayout refresh_layout;
    private WrapRecyclerView rv_community;
    private EmptyLayout emptyLayout;
    String TAG = "HistorySmallVideoFragment";
    int page = 1;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * instance; it is cleared when a view is first built and after a delete response.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    private RelativeLayout line;
    private TextView all, detele;
    boolean isRemove = false;
    private boolean isCollect;

    /**
     * Stores the flag in the arguments Bundle, which onCreateView reads the first time it builds
     * the view.
     */
    public static HistorySmallVideoFragment newInstance(boolean isCollect) {

        Bundle args = new Bundle();
        args.putBoolean("isCollect", isCollect);
        HistorySmallVideoFragment fragment = new HistorySmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once per fragment instance; later calls return the cached
        // rootView, so the setup and the first request do not run again.
        if (rootView == null) {
            // getArguments() returns null unless arguments were set, so this expects the fragment
            // to have been made through newInstance.
            isCollect = getArguments().getBoolean("isCollect");
            rootView = inflater.inflate(R.layout.fragment_smallvideo_his_az, null);
            refresh_layout = rootView.findViewById(R.id.refresh_layout);
            refresh_layout.setBackgroundColor(getResources().getColor(R.color.white));
            refresh_layout.disableWhenHorizontalMove(true);
            refresh_layout.setPtrHandler(this);
            line = rootView.findViewById(R.id.line);

            all = rootView.findViewById(R.id.all);
            detele = rootView.findViewById(R.id.detele);
            View rl_root = rootView.findViewById(R.id.rl_root);


            all.setOnClickListener(this);
            detele.setOnClickListener(this);
            arrayList.clear();
            load_more = rootView.findViewById(R.id.load_more);
            rv_community = rootView.findViewById(R.id.rv_community);
            rv_community.setHasFixedSize(false);
            rv_community.setOverScrollMode(WrapRecyclerView.OVER_SCROLL_NEVER);
            // 8 is the value of View.GONE, so the load-more footer starts hidden.
            load_more.setFooterVisibility(8);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            load_more.setBackgroundColor(getResources().getColor(R.color.f6));

            emptyLayout = new EmptyLayout(getActivity(), rl_root);
            emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyLayout.showLoading();
            // Retry requests the current value of page, which a failed load-more has already
            // moved back.
            emptyLayout.setRetryClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    emptyLayout.showLoading();
                    if (isCollect) {
                        API_User.ins().getCollectList(TAG, page, 2, callback);
                    } else {
                        API_User.ins().getReadList(TAG, page, 2, callback);
                    }
                }
            });
            // Both branches set the same drawable; only the empty text depends on the list type.
            if (isCollect) {
                emptyLayout.setEmptyDrawable(R.drawable.no_data_az);
                emptyLayout.setEmptyText("您还没有收藏内容");
            } else {
                emptyLayout.setEmptyDrawable(R.drawable.no_data_az);
                emptyLayout.setEmptyText("暂无浏览历史");
            }
            // This call comes after showLoading, so the empty view is what shows until the first
            // response arrives.
            emptyLayout.showEmpty();

            adapter = new HisSmallVideoAdapter(getActivity(), dataList, isRemove, isCollect);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_community.setLayoutManager(linearLayoutManager);
            rv_community.setAdapter(adapter);

            if (isCollect) {
                API_User.ins().getCollectList(TAG, page, 2, callback);
            } else {
                API_User.ins().getReadList(TAG, page, 2, callback);
    
            }
        }
        return rootView;
    }

    /**
     * Handles responses for page 1 and for every later page, sent from the first load, retry,
     * refresh, load-more and both reload-after-delete paths.
     */
    JsonArrayResponseCallback callback = new JsonArrayResponseCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray response, int status, String msg, int totalPage, boolean isCache) {
            // Only a non-null array with status 200 counts as success; anything else goes to the
            // failure branch.
            if (response != null && status == 200) {
                AppLogger.d(response.toString());
                // On page 1 the old items are dropped, so a refresh replaces the list instead of
                // adding duplicates.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(GsonUtils.jsonToList(response.toString(), VideoModel.class));
                // fewer than 6 items in total means there is nothing more to load
                if (GsonUtils.jsonToList(response.toString(), VideoModel.class).size() == 0) {
                    load_more.loadMoreFinish(false, false);
                } else if (dataList.size() < 6) {
                    load_more.loadMoreFinish(false, false);
                } else {
                    load_more.loadMoreFinish(false, true);
                }
            } else {
                // Example: load-more has raised page from 2 to 3 and the request fails, so page
                // goes back to 2 and the next load-more asks for page 3 again; on page 1 it stays
                // 1.
                load_more.loadMoreFinish(true, false);
                if (page > 1) {
                    page = page - 1;
                }
            }
            // The check uses the whole accumulated list, so a failed load-more after earlier
            // successes still shows the content.
            if (dataList.size() == 0) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showContent();
            }
            adapter.notifyDataSetChanged();
            refresh_layout.refreshComplete();
            return false;
        }
    };

    @Override
    public void onLoadMore(LoadMoreState loadMoreState) {
        // The page number is advanced before the request and is changed back in the callback if
        // the request fails.
        page = page + 1;
        if (isCollect) {
            API_User.ins().getCollectList(TAG, page, 2, callback);
        } else {
            API_User.ins().getReadList(TAG, page, 2, callback);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks rv_community itself rather than the content view passed in, so a pull only starts
        // when the list is scrolled to its top.
        return com.nextjoy.library.widget.refresh.PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Going back to page 1 makes the callback clear dataList before adding the new items.
        page = 1;
        if (isCollect) {
            API_User.ins().getCollectList(TAG, page, 2, callback);
        } else {
            API_User.ins().getReadList(TAG, page, 2, callback);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // Adds the id of each item loaded so far, skipping ids already selected; items on
                // pages not yet loaded are not included.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!arrayList.contains(dataList.get(i).getNews_id())) {
                        arrayList.add(dataList.get(i).getNews_id());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.detele:
                // Without this guard an empty builder would reach substring(0, -1) below and
                // throw.
                if (arrayList.size() == 0) {
                    return;
                }
                // Example: selected ids "a" and "b" build "a,b,", and the trailing comma is cut
                // off to send "a,b".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < arrayList.size(); i++) {
                    sb.append(arrayList.get(i)).append(",");
                }
                if (isCollect) {
                    API_User.ins().delectCollectList(TAG, sb.toString().substring(0, sb.toString().length() - 1), new JsonCallback() {
                        @Override
                        public boolean onJsonResponse(JSONObject response, int status, String msg, int totalPage, boolean isCache) {
                            // Runs on any response without checking status, then reloads page 1
                            // and clears the selection.
                            page = 1;
                            API_User.ins().getCollectList(TAG, page, 2, callback);
                            arrayList.clear();
                            return false;
                        }
                    });
                } else {
                    API_User.ins().getDeteleHisList(TAG, sb.toString().substring(0, sb.toString().length() - 1), new JsonCallback() {
                        @Override
                        public boolean onJsonResponse(JSONObject response, int status, String msg, int totalPage, boolean isCache) {
                            // The same reload and selection clearing as for the collection list,
                            // here for the reading history.
                            page = 1;
                            API_User.ins().getReadList(TAG, page, 2, callback);
                            arrayList.clear();
                            return false;
                        }
                    });
                }
                break;
        }
    }

    /**
     * This clears the whole collection or reading list on the server and then requests the first
     * page again.
     */
    public void setRemoveHis(boolean x) {
        if (isCollect) {
            API_User.ins().clearCollectList(TAG, "2", new JsonCallback() {
                @Override
                public boolean onJsonResponse(JSONObject response, int status, String msg, int totalPage, boolean isCache) {
                    // Unlike the delete path, this does not clear the static selection list before
                    // reloading page 1.
                    page = 1;
                    API_User.ins().getCollectList(TAG, page, 2, callback);
                    return false;
                }
            });
        } else {
            API_User.ins().clearReadList(TAG, "2", new JsonCallback() {
                @Override
                public boolean onJsonResponse(JSONObject response, int status, String msg, int totalPage, boolean isCache) {
                    // Reloads page 1 of the reading history on any response to the clear request.
                    page = 1;
                    API_User.ins().getReadList(TAG, page, 2, callback);
                    return false;
                }
            });
        }
    }
}
