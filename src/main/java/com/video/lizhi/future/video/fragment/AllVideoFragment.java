package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.nextjoy.library.widget.refresh.PtrClassicFrameLayout;
import com.nextjoy.library.widget.refresh.PtrDefaultHandler;
import com.nextjoy.library.widget.refresh.PtrFrameLayout;
import com.nextjoy.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoLsitThmeStyleModel;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 片库: every video matching the filter (null: no filter) in a paged 3-column grid
 * (API_GameVideo.getFilterTVList), with pull-to-refresh and load-more.
 */
public class AllVideoFragment extends BaseFragment implements PtrHandler, LoadMoreHandler {
    private final String TAG = "AllVideoFragment";
    private final ArrayList<VideoThmeStyleModel> list = new ArrayList<>();
    private HashMap<String, String> filter;
    private View rootView;
    private WrapRecyclerView rv_community;
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private VideoRootThreeItemAdapter adapter;
    private int page = 1;

    public static AllVideoFragment newInstance(HashMap<String, String> filter) {
        Bundle args = new Bundle();
        args.putSerializable("filter", filter);
        AllVideoFragment fragment = new AllVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final StringResponseCallback callback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
            refresh_layout.refreshComplete();
            if (code == 200 && !TextUtils.isEmpty(result)) {
                ArrayList<VideoThmeStyleModel> more = new Gson().fromJson(result, VideoLsitThmeStyleModel.class).getList();
                if (page == 1) {
                    list.clear();
                }
                if (more != null) {
                    list.addAll(more);
                }
                adapter.notifyDataSetChanged();
                load_more.loadMoreFinish(list.isEmpty(), more != null && !more.isEmpty());
            } else {
                if (page > 1) {
                    page--;
                }
                load_more.loadMoreFinish(false, true);
            }
            return false;
        }
    };

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            filter = (HashMap<String, String>) getArguments().getSerializable("filter");
            if (filter == null) {
                filter = new HashMap<>();
            }
            rootView = inflater.inflate(R.layout.fragment_album_az, container, false);
            refresh_layout = rootView.findViewById(R.id.refresh_layout);
            refresh_layout.setPtrHandler(this);
            load_more = rootView.findViewById(R.id.load_more);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            rv_community = rootView.findViewById(R.id.rv_community);
            rv_community.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new VideoRootThreeItemAdapter(getActivity(), list, "", "");
            rv_community.setAdapter(adapter);
            API_GameVideo.ins().getFilterTVList(TAG, filter, page, callback);
        }
        return rootView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        API_GameVideo.ins().getFilterTVList(TAG, filter, page, callback);
    }

    @Override
    public void onLoadMore(LoadMoreState state) {
        page++;
        API_GameVideo.ins().getFilterTVList(TAG, filter, page, callback);
    }
}
