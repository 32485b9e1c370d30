package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.TvDetailSignBean;

import java.util.List;

/** The ranking tabs (one per list name), the checked one marked. */
public class TvTopListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<TvDetailSignBean.CatListBean> list;
    private int checkPosition;

    public TvTopListAdapter(Context context, List<TvDetailSignBean.CatListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_pich_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(list.get(position).getName());
        tv.setSelected(position == checkPosition);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
