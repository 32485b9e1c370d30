package com.video.lizhi.future.video.adapter;

import android.content.Context;

import com.video.lizhi.server.entry.PichVariethBean;

import java.util.ArrayList;

/** The list of named episodes (variety issues) in the full-screen controls, the playing one marked. */
public class MutiDataPlayToolAdapter extends PlayToolListAdapter<PichVariethBean> {

    public interface MutiItemClickCallback extends OnPick {
    }

    public MutiDataPlayToolAdapter(Context context, ArrayList<PichVariethBean> list, int select, MutiItemClickCallback callback) {
        super(context, list, select, callback);
    }

    @Override
    protected String label(int position) {
        return list.get(position).getName();
    }
}
