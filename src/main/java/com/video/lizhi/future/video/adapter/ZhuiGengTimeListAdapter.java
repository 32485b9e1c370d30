package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.ChaseListInfo;

import java.util.ArrayList;

/** The day tabs of the follow calendar ("周" + week), the current day marked; a tap selects that day's page. */
public class ZhuiGengTimeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    private final Context context;
    private final ArrayList<ChaseListInfo.DayList> list;
    private final OnTabSelectListener listener;
    private int position;

    public ZhuiGengTimeListAdapter(Context context, ArrayList<ChaseListInfo.DayList> list, OnTabSelectListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_pich_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText("周" + list.get(position).getWeek());
        tv.setSelected(position == this.position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTabSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
