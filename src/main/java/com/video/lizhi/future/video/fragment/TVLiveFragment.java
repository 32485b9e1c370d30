package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.future.video.activity.TVLiveActivity;
import com.video.lizhi.future.video.adapter.PlayToolListAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.TvLiveBean;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * The live channels (API_TV.getTvLiveList), the channel now playing marked: the 直播 column of the
 * home screen, where a pick opens TVLiveActivity, and the 换台 page of TVLiveActivity, where a pick
 * goes to its ClickItemListener.
 */
public class TVLiveFragment extends BaseFragment {
    public interface ClickItemListener {
        void onClickItem(String cpid, String vid, String isfllow, int position);

        void onCollect(String isfllow);
    }

    private static final String TAG = "TVLiveFragment";
    private ClickItemListener clickItemListener;
    private final ArrayList<TvLiveBean> channels = new ArrayList<>();
    private PlayToolListAdapter<TvLiveBean> adapter;

    /** The home column: no channel playing yet. */
    public static TVLiveFragment newInstance(String name) {
        return newInstance("", "");
    }

    public static TVLiveFragment newInstance(String vid, String cpid) {
        Bundle args = new Bundle();
        args.putString("vid", vid);
        args.putString("cpid", cpid);
        TVLiveFragment fragment = new TVLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickItemChange(ClickItemListener listener) {
        clickItemListener = listener;
    }

    /** Marks the channel now playing. */
    public void setCurrentTv(String cpid, String vid, int position) {
        getArguments().putString("vid", vid);
        getArguments().putString("cpid", cpid);
        markCurrent();
    }

    private void markCurrent() {
        for (int i = 0; adapter != null && i < channels.size(); i++) {
            if (TextUtils.equals(channels.get(i).getVid(), getArguments().getString("vid"))) {
                adapter.setSelect(i);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new PlayToolListAdapter<TvLiveBean>(inflater.getContext(), channels, -1, new PlayToolListAdapter.OnPick() {
            @Override
            public void click(int position) {
                TvLiveBean channel = channels.get(position);
                if (clickItemListener != null) {
                    clickItemListener.onClickItem(channel.getCpid(), channel.getVid(), channel.getIs_collect(), position);
                } else {
                    TVLiveActivity.Companion.startActivity(getActivity(), channel.getVid(), channel.getCpid(), channel.getIs_collect(), position);
                }
            }
        }) {
            @Override
            protected String label(int position) {
                return channels.get(position).getTitle();
            }
        };
        list.setAdapter(adapter);
        API_TV.ins().getTvLiveList(TAG, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int type, boolean isCache) {
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    channels.clear();
                    channels.addAll(GsonUtils.jsonToList(response, TvLiveBean.class));
                    adapter.notifyDataSetChanged();
                    markCurrent();
                }
                return false;
            }
        });
        return list;
    }
}
