package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.SearchHotItem;

import java.util.ArrayList;

/** The tab strip over the hot-word lists: one title per list, the selected one marked. */
public class SearchTabAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    private final Context context;
    private ArrayList<SearchHotItem> items;
    private final OnTabSelectListener listener;
    private int selectPosition = 0;

    public SearchTabAdapter(Context context, ArrayList<SearchHotItem> items, OnTabSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.srarch_tab_adapter_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, final int position) {
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        title.setText(items.get(position).getTitle());
        boolean selected = position == selectPosition;
        holder.itemView.findViewById(R.id.v_select).setVisibility(selected ? View.VISIBLE : View.GONE);
        title.setTextColor(Color.parseColor(selected ? "#744BBC" : AppConfig2.isNightMode(context) ? "#ffffff" : "#000000"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(position);
                listener.onTabSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setDate(ArrayList<SearchHotItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
}
