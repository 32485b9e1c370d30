package com.video.lizhi.future.video.adapter;

import android.content.Context;

import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.PichVariethBean;

import java.util.ArrayList;

/** The episode row of variety shows (type 13) and albums (type 11): one named issue per row item. */
public class PichVarietyAdapter extends PichAdapter {

    private ArrayList<PichVariethBean> list;

    public PichVarietyAdapter(Context context, ArrayList<PichVariethBean> list, TVParticularsActivity.PichAdapterCallBack callBack, boolean isVariety) {
        super(context, list.size(), callBack);
        this.list = list;
    }

    public void setVideoSize(ArrayList<PichVariethBean> list) {
        this.list = list;
        setVideoSize(list.size());
    }

    @Override
    protected String getName(int position) {
        return list.get(position).getName();
    }

    /** The rows show names only, so there are no pictures to release; the row is emptied. */
    public void cleanImgs() {
        setVideoSize(0);
        notifyDataSetChanged();
    }
}
