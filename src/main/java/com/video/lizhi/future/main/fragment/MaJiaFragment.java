/*
 * Shows one column's items in a three-column grid that is fetched page by page and kept in
 * tvBeansList, which the adapter displays. A cursor in news_id picks the page: "0" asks for the
 * first page (on first load, retry and pull-to-refresh), and load-more sends the tv_id of the last
 * loaded item. Each request gets its own wrapper from tvCallBack(cursor), which stores that cursor
 * in responseCursor and then hands off to the shared tvCallBack field. The shared handler replaces
 * the list for a "0" response and appends otherwise, then updates emptyLayout and ends both the
 * load-more and the refresh state.
 */
package com.video.lizhi.future.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.util.JsonUtils;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.nextjoy.library.widget.refresh.PtrClassicFrameLayout;
import com.nextjoy.library.widget.refresh.PtrDefaultHandler;
import com.nextjoy.library.widget.refresh.PtrFrameLayout;
import com.nextjoy.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVNotVideoActivity;
import com.video.lizhi.future.video.adapter.MajiaAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.FilterTVBean;

import java.util.ArrayList;

import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class MaJiaFragment extends BaseFragment implements PtrHandler, LoadMoreHandler {
    final private String TAG = "MaJiaFragment";
    private View rootView;
    private String column_id;
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private WrapRecyclerView rv_community;
    private String column_name;
    private EmptyLayout emptyLayout;
    private MajiaAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private WrapRecyclerView recyclerview;
    /**
     * Cursor sent with the latest request; "0" means the first page.
     */
    String news_id = "0";
    /**
     * The adapter shows this same list, and the span lookup and the click listener index into it,
     * so it must only change through the response handler.
     */
    ArrayList<FilterTVBean> tvBeansList = new ArrayList<>();

    public MaJiaFragment() {
    }

    /**
     * onCreateView reads both arguments without a null check, so the fragment must be created
     * through this method.
     */
    public static MaJiaFragment newInstance(String column_id, String column_name) {
        MaJiaFragment fragment = new MaJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("column_id", column_id);
        bundle.putString("column_name", column_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks rv_community rather than the content argument, so a pull only starts when the
        // grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, header);
    }

    public void initView() {
        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        refresh_layout.setBackgroundColor(getResources().getColor(R.color.white));
        refresh_layout.disableWhenHorizontalMove(true);
        refresh_layout.setPtrHandler(this);

        load_more = rootView.findViewById(R.id.load_more);
        rv_community = rootView.findViewById(R.id.rv_community);
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 8 is the value of View.GONE, so the footer starts hidden.
        load_more.setFooterVisibility(8);
        // With auto load-more on, reaching the end of the list calls onLoadMore below.
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.white));

        //空布局
        emptyLayout = new EmptyLayout(getActivity(), rv_community);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The loading view stays up until the first response reaches the shared handler.
        emptyLayout.showLoading();
        emptyLayout.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from the first page, so its response replaces whatever the
                // list held.
                emptyLayout.showLoading();
                news_id = "0";
                API_TV.ins().doubanlist(TAG, column_id, news_id, tvCallBack(news_id));
            }
        });
        emptyLayout.setEmptyDrawable(R.drawable.his_nodata_az);
        emptyLayout.setEmptyText("\u6682\u65e0\u6570\u636e");

        adapter = new MajiaAdapter(getActivity(), tvBeansList);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // the footer row after the last item spans all three columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                rv_community.setItemAnimator(new DefaultItemAnimator());
                // With 9 items, positions 0 to 8 take one column each and fill three rows, and
                // position 9 equals the list size, so it gets all 3 columns.
                return position == tvBeansList.size() ? 3 : 1;
            }
        });
        rv_community.setLayoutManager(gridLayoutManager);
        rv_community.setAdapter(adapter);

        news_id = "0";
        // First request, for the first page; the list is filled when the response arrives.
        API_TV.ins().doubanlist(TAG, column_id, news_id, tvCallBack(news_id));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long l) {
                // The position indexes tvBeansList directly.
                TVNotVideoActivity.startActivity(getActivity(), tvBeansList.get(position).getTv_id());
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns it without reading
        // arguments or sending another request.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_tv_majia_az, null);
            column_id = getArguments().getString("column_id");
            column_name = getArguments().getString("column_name");
            initView();
        }
            return rootView;
    }


    @Override
    public void onLoadMore(LoadMoreState state) {
        // The cursor for the next page is the tv_id of the last item held. tvBeansList must not be
        // empty here, or get(-1) throws.
        news_id = tvBeansList.get(tvBeansList.size() - 1).getTv_id();
        API_TV.ins().doubanlist(TAG, column_id, news_id, tvCallBack(news_id));
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The list is not cleared yet, so the old items stay on screen until the "0" response
        // replaces them.
        news_id = "0";
        API_TV.ins().doubanlist(TAG, column_id, news_id, tvCallBack(news_id));
    }

    private String responseCursor = "0";

    /**
     * The wrapper keeps the cursor its own request was sent with, so a late response is still
     * handled as the right page. Example: a load-more goes out with "123", then a refresh sets
     * news_id to "0"; when the "123" response arrives, responseCursor becomes "123" and its items
     * are appended, not used to replace the list.
     */
    private JsonArrayResponseCallback tvCallBack(final String cursor) {
        return new JsonArrayResponseCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray json, int code, String msg, int type, boolean isBigData) {
                responseCursor = cursor;
                // Returns whatever the shared handler returns, which is false.
                return tvCallBack.onJsonArrayResponse(json, code, msg, type, isBigData);
            }
        };
    }

    /**
     * responseCursor holds the cursor the answered request was sent with.
     */
    JsonArrayResponseCallback tvCallBack = new JsonArrayResponseCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray json, int code, String msg, int type, boolean isBigData) {
            if (json != null && code == 200) {
                // Only a first-page response replaces the list; any other cursor appends.
                if (TextUtils.equals(responseCursor, "0")) {
                    tvBeansList.clear();
                }
                ArrayList<FilterTVBean> temp = JsonUtils.parseList(json.toString(), FilterTVBean.class);
                tvBeansList.addAll(temp);
                adapter.notifyDataSetChanged();
                emptyLayout.showContent();
                // The second argument is true only when this page returned items; an empty page
                // passes false.
                if (temp.size() != 0) {
                    load_more.loadMoreFinish(false, true);
                } else {
                    load_more.loadMoreFinish(false, false);
                }
            } else {
                // A failed request keeps any items already loaded and shows the error view only
                // when nothing has loaded yet.
                if (tvBeansList.isEmpty()) {
                    emptyLayout.showError();
                }
                load_more.loadMoreFinish(false, true);
            }
            // Runs after success and failure alike, so the pull header never stays open.
            refresh_layout.refreshComplete();
            return false;
        }
    };

}
