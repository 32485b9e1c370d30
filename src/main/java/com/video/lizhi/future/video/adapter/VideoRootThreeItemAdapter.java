package com.video.lizhi.future.video.adapter;

import android.content.Context;

import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;

/** The first list of a home column, before its sections are known: the same video cells, one per row. */
public class VideoRootThreeItemAdapter extends VideoRootTVtemAdapter {

    public VideoRootThreeItemAdapter(Context context, ArrayList<VideoThmeStyleModel> list, String column, String tag) {
        super(context, list, new ArrayList<TVSectionList>(), column, 1);
    }
}
