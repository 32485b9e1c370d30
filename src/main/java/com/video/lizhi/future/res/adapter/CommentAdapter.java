package com.video.lizhi.future.res.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.CommentNewBean;

import java.util.ArrayList;

/** The comments of a title: author and text per row. */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<CommentNewBean> list;

    public CommentAdapter(Context context, ArrayList<CommentNewBean> list, View mask, String newsId, boolean isVideo) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentNewBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
