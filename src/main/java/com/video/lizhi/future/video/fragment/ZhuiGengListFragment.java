package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.video.lizhi.future.user.adpater.HisSmallVideoAdapter;
import com.video.lizhi.server.entry.VideoModel;

import java.util.ArrayList;

/** One day of the 追剧日历: the videos updated that day; a tap opens the detail page. */
public class ZhuiGengListFragment extends BaseFragment {
    private ArrayList<VideoModel> list = new ArrayList<>();

    /** index is the day's page, week its label. */
    public void putData(int index, ArrayList<VideoModel> list, String week) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new HisSmallVideoAdapter(getActivity(), list, false, true));
        return recyclerView;
    }
}
