package com.video.lizhi.future.rankalbum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonParser;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.core.event.MessageCenter;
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
import com.video.lizhi.future.rankalbum.adapter.RankDateAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.RankInfo;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One 榜单 category (the rank tag id is the news type): its videos as RankDateAdapter rows, paged,
 * with pull-to-refresh; reloads on 2384 (a new rank time picked).
 */
public class RankingPageFragment extends BaseFragment implements PtrHandler, LoadMoreHandler {
    private final String TAG = "RankingPageFragment";
    private final ArrayList<RankInfo.Lists> list = new ArrayList<>();
    private final HashMap<String, String> filter = new HashMap<>();
    private View rootView;
    private WrapRecyclerView rv_community;
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private RankDateAdapter adapter;
    private int page = 1;

    public static RankingPageFragment newInstance(String id, String name) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        RankingPageFragment fragment = new RankingPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final StringResponseCallback callback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
            refresh_layout.refreshComplete();
            if (code == 200 && !TextUtils.isEmpty(result)) {
                ArrayList<RankInfo.Lists> more = GsonUtils.jsonToList(
                        JsonParser.parseString(result).getAsJsonObject().get("list").toString(), RankInfo.Lists.class);
                if (page == 1) {
                    list.clear();
                }
                list.addAll(more);
                adapter.notifyDataSetChanged();
                load_more.loadMoreFinish(list.isEmpty(), !more.isEmpty());
            } else {
                if (page > 1) {
                    page--;
                }
                load_more.loadMoreFinish(false, true);
            }
            return false;
        }
    };

    private final EventListener listener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (rootView != null) {
                onRefreshBegin(refresh_layout);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            filter.put("news_type", getArguments().getString("id"));
            rootView = inflater.inflate(R.layout.fragment_album_az, container, false);
            refresh_layout = rootView.findViewById(R.id.refresh_layout);
            refresh_layout.setPtrHandler(this);
            load_more = rootView.findViewById(R.id.load_more);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            rv_community = rootView.findViewById(R.id.rv_community);
            rv_community.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new RankDateAdapter(getActivity(), list, getArguments().getString("name"));
            rv_community.setAdapter(adapter);
            MessageCenter.getInstance().addEventListener(2384, listener);
            API_GameVideo.ins().getFilterTVList(TAG, filter, page, callback);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().removeEventListener(2384, listener);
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
