package com.video.lizhi.future.video.adapter;

import android.content.Context;

import com.video.lizhi.server.entry.TvListBean;

import java.util.ArrayList;

/** The programme list of a live channel (start time and title), the current one marked. */
public class LiveTimerLineDataPlayToolAdapter extends PlayToolListAdapter<TvListBean> {

    public interface LiveItemClickCallback extends OnPick {
    }

    public LiveTimerLineDataPlayToolAdapter(Context context, ArrayList<TvListBean> list, int select, LiveItemClickCallback callback) {
        super(context, list, select, callback);
    }

    @Override
    protected String label(int position) {
        return list.get(position).getStart_time() + "  " + list.get(position).getTitle();
    }
}
