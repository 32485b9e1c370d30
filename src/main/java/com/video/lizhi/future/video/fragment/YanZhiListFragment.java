/*
 * Shows a two-column grid of live-room entries loaded page by page from API_NineShow, with
 * pull-to-refresh, load-more and an empty state. The initial load, pull-to-refresh and retry all
 * reset page to 0 and send the same request, while load-more raises page. Every response goes
 * through the single callback, which clears movieList only for page 0. The adapter is created once
 * over movieList and refreshed by notifyDataSetChanged after every response. Clicking an item logs
 * an analytics event and opens a fixed web page.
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

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.nextjoy.library.widget.refresh.PtrClassicFrameLayout;
import com.nextjoy.library.widget.refresh.PtrDefaultHandler;
import com.nextjoy.library.widget.refresh.PtrFrameLayout;
import com.nextjoy.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.YanZhiListAdapter;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_NineShow;
import com.video.lizhi.server.entry.NineShowBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class YanZhiListFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener , PtrHandler {

    private PtrClassicFrameLayout refresh_layout;
    private WrapRecyclerView rv_community;
    private YanZhiListAdapter commentAdapter;
    private LoadMoreRecycleViewContainer load_more;
    private GridLayoutManager gridLayoutManager;
    /**
     * Zero-based page counter. 0 marks a fresh load, so the callback replaces the list instead of
     * appending to it.
     */
    private int page = 0;
    private ArrayList<NineShowBean.DataBean.HotBean> movieList = new ArrayList<>();

    private String TAG = "YanZhiListFragment";
    /**
     * Example: a refresh at page 0 that returns 10 entries clears movieList, adds the 10 and shows
     * content; a later page that returns an empty array adds nothing and ends load-more. The
     * empty-state choice and notifyDataSetChanged run after every response, success or failure.
     */
    JsonArrayResponseCallback callback=new JsonArrayResponseCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray array, int what, String msg, int extra, boolean isCache) {
            if(array!=null && what==200){
                AppLogger.d(array.toString());
                // Clearing happens before parsing, so a successful page 0 response drops the old
                // items even when the new array parses to nothing.
                if(page==0){
                    movieList.clear();
                }
                ArrayList<NineShowBean.DataBean.HotBean> list = GsonUtils.jsonToList(array.toString(), NineShowBean.DataBean.HotBean.class);
                if(list==null || list.size()==0){
                    load_more.loadMoreFinish(false,false);
                }else{
                    movieList.addAll(list);
                    load_more.loadMoreFinish(false,true);
                }
            }else{
                // A failed request rolls page back and leaves load more open so the page is retried.
                if(page>0){
                    page--;
                }
                load_more.loadMoreFinish(false,true);
            }
            if(movieList.size()!=0){
                emptyLayout.showContent();
            }else{
                emptyLayout.showEmpty();
            }
            commentAdapter.notifyDataSetChanged();
            return false;
        }
    };
    private EmptyLayout emptyLayout;
    /**
     * Taken from the arguments, or a fixed default when the fragment is created without them. It
     * is used only as the type value in the click analytics.
     */
    private String columnname;


    public static YanZhiListFragment newInstance(String columnname) {
        YanZhiListFragment fragment=new YanZhiListFragment();
        Bundle args = new Bundle();
        args.putString("columnname", columnname);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the grid itself is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, header);
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh header closes at once instead of waiting for the response; the grid updates
        // later, when the callback runs.
        refresh_layout.refreshComplete();
        page=0;
        API_NineShow.ins().getNsRoomHotList(TAG, page,callback);
    }

    View rootView;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything is built once and the cached view is returned on later calls, so recreating
        // the view does not fetch again.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_movie_az, null);
            if(getArguments()!=null){
                columnname=getArguments().getString("columnname");
            }else {
                columnname="颜值_大ICON";
            }
            refresh_layout = rootView.findViewById(R.id.refresh_layout);
            refresh_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.f6));
            refresh_layout.disableWhenHorizontalMove(true);
            refresh_layout.setPtrHandler(this);
            load_more = rootView.findViewById(R.id.load_more);
            rv_community = rootView.findViewById(R.id.rv_community);
            rv_community.setHasFixedSize(false);
            rv_community.setOverScrollMode(WrapRecyclerView.OVER_SCROLL_NEVER);
            load_more.setFooterVisibility(8);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            load_more.setBackgroundColor(getResources().getColor(R.color.f6));
            emptyLayout = new EmptyLayout(getActivity(),rv_community);
            emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
            emptyLayout.showLoading();
            emptyLayout.setEmptyDrawable(R.drawable.no_comment_az);
            emptyLayout.setEmptyText("暂无数据");
            emptyLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayout.showLoading();
                    page=0;
                    API_NineShow.ins().getNsRoomHotList(TAG, page,callback);
                }
            });
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // The position equal to movieList.size() is the slot right after the last entry, and
            // it takes both columns. With 6 entries, positions 0 to 5 get one column each and
            // position 6 gets two.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    rv_community.setItemAnimator(new DefaultItemAnimator());
                    if(movieList.size()==position){
                        return 2;
                    }else {
                        return 1;
                    }
                }
            });
            rv_community.setLayoutManager(gridLayoutManager);
            // The adapter is attached before the first request, so the callback's
            // notifyDataSetChanged always has an adapter to call.
            commentAdapter = new YanZhiListAdapter(getActivity(),movieList);
            rv_community.setAdapter(commentAdapter);
            page=0;
            API_NineShow.ins().getNsRoomHotList(TAG, page,callback);
            commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view_, int position, long id) {
                    // Records the clicked room's rid and this list's columnname under one event,
                    // then opens a web page that is the same for every item.
                    HashMap<String,String> map=new HashMap<>();
                    map.put("title",movieList.get(position).getRid());
                    map.put("type",columnname);
                    UMUpLog.upLog(getActivity(),"nineshow_liveroom",map);
                    GeneralWebActivity.start(getActivity(),"九秀直播","https://h5.9xiu.com/?urlType=h5&nopost=true&jxiusr=third_az_ysdq_h5");
                }
            });
        }
        return rootView;
    }

    @Override
    public void onLoadMore(LoadMoreState severState) {
        // With no entries loaded there is nothing to continue from, so load-more is ignored until
        // a first page has returned data.
        if(movieList.size()==0){
            return;
        }
        page++;
        API_NineShow.ins().getNsRoomHotList(TAG, page,callback);
    }
}
