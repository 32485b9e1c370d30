package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.VideoToplistActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.TvDetailSignBean;

import java.util.List;

/** The tag row of the detail page: one chip per ranking list; a tap opens that list's ranking screen. */
public class TVDetailHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<TvDetailSignBean.CatListBean> mDataList;
    private final String newsId;
    private TvDetailSignBean data;

    public TVDetailHorizontalAdapter(Context context, List<TvDetailSignBean.CatListBean> list, String newsId) {
        this.context = context;
        this.mDataList = list;
        this.newsId = newsId;
    }

    public void setmDataList(List<TvDetailSignBean.CatListBean> list) {
        this.mDataList = list;
    }

    public void setData(TvDetailSignBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_pich_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(mDataList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoToplistActivity.startActivity(context, newsId, position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
