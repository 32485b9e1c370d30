package com.video.lizhi.future.rankalbum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.AlbumListEntry;

import java.util.ArrayList;

/** Rows of the 专题 list: each album's title; taps go to the item click listener. */
public class AlbumAdapter extends BaseRecyclerAdapter<RecyclerItemBaseHolder> {
    private final Context context;
    private final ArrayList<AlbumListEntry.DataBean> list;

    public AlbumAdapter(Context context, ArrayList<AlbumListEntry.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.album_item_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
