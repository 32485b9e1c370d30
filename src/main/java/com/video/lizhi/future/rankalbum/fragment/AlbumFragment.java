/*
 * Shows a paged list of albums with pull-to-refresh, automatic load-more and an empty or retry
 * state. Four callers send requests through API_Album: the first load in onCreateView, retry,
 * refresh and load-more. Each one uses the shared page counter and the single ablumCallBack. The
 * callback clears the list when page is 1 and appends otherwise, then notifies the adapter and
 * updates the load-more, empty and refresh states. Tapping a row logs an event and opens either
 * the new or the old album detail screen, chosen by is_new.
 */
package com.video.lizhi.future.rankalbum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseFragment;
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
import com.video.lizhi.future.rankalbum.activity.AlbumDetailActivity;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.rankalbum.adapter.AlbumAdapter;
import com.video.lizhi.server.api.API_Album;
import com.video.lizhi.server.entry.AlbumListEntry;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumFragment extends BaseFragment implements PtrHandler, LoadMoreHandler {

    private View rootView;
    private String TAG = "DiscoverFragment";

    //适配器
    private AlbumAdapter albumAdapter;
    /**
     * This same instance is given to AlbumAdapter, and the callback changes it in place before
     * notifying. Replacing the field would leave the adapter showing the old list.
     */
    private ArrayList<AlbumListEntry.DataBean> albumList=new ArrayList<>();
    /**
     * The page number starts at 1. Refresh and retry set it back to 1, and onLoadMore raises it
     * before sending the request.
     */
    private int page=1;
    private WrapRecyclerView recyclerView;
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private  EmptyLayout emptyLayout;//空view

    //请求后台服务器回调函数
    StringResponseCallback ablumCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int stateCode, String msg, int reqNo, boolean isCache) {
            // A null or empty reply keeps the current rows and finishes load-more as if no pages
            // were left. The empty-state check below still runs.
            if (! TextUtils.isEmpty(result)){
                AlbumListEntry albumListEntry =GsonUtils.json2Bean(result,AlbumListEntry.class);

                // Clearing before appending makes a first-page reply replace the rows.
                // resetLoadMore lets paging start again after an earlier final page.
                if (page==1){//下拉刷新
                    albumList.clear();
                    load_more.resetLoadMore();
                }
                if (albumListEntry!=null&&albumListEntry.getData()!=null) {
                    albumList.addAll(albumListEntry.getData());
                }
                // With earlier pages present, the new rows are notified as an inserted range, e.g.
                // 20 rows plus 10 new notifies 20 to 29; otherwise the whole list is refreshed.
                if (albumListEntry!=null&&albumListEntry.getData()!=null&&albumList.size()!=albumListEntry.getData().size()){
                    albumAdapter.notifyItemRangeInserted(albumList.size()-albumListEntry.getData().size(),albumListEntry.getData().size());
                }else{
                    albumAdapter.notifyDataSetChanged();
                }
                // With page 3 of a reported 3, load-more finishes with (false,false), the same as
                // an empty reply. An earlier page such as 2 of 3 finishes with (true,true). A null
                // parsed entry throws at getPageCount and lands in the catch branch, which is
                // handled like the last page.
                try {
                    if (page==albumListEntry.getPageCount()){
                        load_more.loadMoreFinish(false,false);
                    }else{
                        load_more.loadMoreFinish(true,true);
                    }
                }catch (Exception e){
                    load_more.loadMoreFinish(false,false);
                }
            }else{
                load_more.loadMoreFinish(false,false);
            }
            // The choice uses the accumulated list, not the latest reply, so rows loaded earlier
            // stay visible when a later page comes back empty.
            if (albumList.size()!=0){
                emptyLayout.showContent();//去掉空展示
            }else {
                emptyLayout.showEmpty();//显示空展示图
            }
            // Called on every reply, including empty ones, so the refresh header always closes.
            refresh_layout.refreshComplete();
            return false;
        }
    };


    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down may start only when the recycler is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built once and reused, so the setup and the first request below run
        // only on the first onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album_az, null);

            recyclerView= (WrapRecyclerView)rootView.findViewById(R.id.rv_community);
            refresh_layout= (PtrClassicFrameLayout)rootView.findViewById(R.id.refresh_layout);
            refresh_layout.setBackgroundColor(getResources().getColor(R.color.white));
            refresh_layout.disableWhenHorizontalMove(true);
            refresh_layout.setPtrHandler(this);
            load_more= (LoadMoreRecycleViewContainer) rootView.findViewById(R.id.load_more);


            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            load_more.setFooterVisibility(8);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            load_more.setBackgroundColor(getResources().getColor(R.color.white));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // EmptyLayout wraps the recycler and switches between the list and the loading, empty
            // and retry displays.
            emptyLayout = new EmptyLayout(getActivity(), recyclerView);
            emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayout.showLoading();
                    // Retry starts again from page 1, so the callback replaces the list instead of
                    // appending to it.
                    page=1;
                    API_Album.ins().getAlbumList(TAG, page,ablumCallBack);
                }
            });
            emptyLayout.setEmptyDrawable(R.drawable.his_nodata_az);
            emptyLayout.setEmptyText("暂无专题");
            albumAdapter=new AlbumAdapter(getActivity(),albumList);
            recyclerView.setAdapter(albumAdapter);
            albumAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, long id) {
                    HashMap<String, String> params = new HashMap<>();
                    // The click position is used directly as an index into albumList.
                    params.put("speccial_id",albumList.get(position).getId());
                    params.put("title",albumList.get(position).getTitle());
                    params.put("column_name","发现");
                    params.put("column_name_id","发现"+"_"+albumList.get(position).getId());
                    params.put("column_name_title","发现"+"_"+ albumList.get(position).getTitle());
                    params.put("column_click_location", "发现_专题列表");
                    // An is_new of 1 opens the new album screen. Any other value opens the old
                    // one, and both receive "发现" as the source column.
                    if (albumList.get(position).getIs_new()==1){
                        //新版
                        params.put("is_new",  "新版");
                        AllBumNewActivity.startActivity(getActivity(),albumList.get(position).getId(),"发现");
                    }else{
                        //老版本
                        params.put("is_new",  "老版");
                        AlbumDetailActivity.startActivity(getActivity(), albumList.get(position).getId(),"发现");
                    }
                    UMUpLog.upLog(getActivity(),"click_album_list_item",params);
                }
            });
            // The first request, for page 1, sent while the view is built.
            API_Album.ins().getAlbumList(TAG, page,ablumCallBack);
        }
        return rootView;
    }

    @Override
    public void onLoadMore(LoadMoreState loadMoreState) {
        // The page is raised before the request, so the callback sees the number it asked for.
        page=page+1;
        API_Album.ins().getAlbumList(TAG, page,ablumCallBack);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Going back to page 1 makes the callback clear the list and reset load-more.
        page=1;
        API_Album.ins().getAlbumList(TAG, page,ablumCallBack);
    }
}
