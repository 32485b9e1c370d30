package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.FilterTVBean;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/** The titles of an info-only column (three per row): cover and title; the item click listener opens one. */
public class MajiaAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<FilterTVBean> list;

    public MajiaAdapter(Context context, ArrayList<FilterTVBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recommend_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterTVBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        BitmapLoader.ins().loadImage(context, bean.getVer_pic(), R.drawable.def_fanqie_v_az, (ImageView) holder.itemView.findViewById(R.id.iv_img));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
