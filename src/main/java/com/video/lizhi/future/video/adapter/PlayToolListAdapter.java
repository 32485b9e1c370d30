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

import java.util.ArrayList;

/** A pick list of the full-screen controls: one text row per item, the selected one marked, a tap reports its position. */
public abstract class PlayToolListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPick {
        void click(int position);
    }

    private final Context context;
    protected final ArrayList<T> list;
    private final OnPick callback;
    private int select;

    protected PlayToolListAdapter(Context context, ArrayList<T> list, int select, OnPick callback) {
        this.context = context;
        this.list = list;
        this.select = select;
        this.callback = callback;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /** The text of row position. */
    protected abstract String label(int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_text_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(label(position));
        tv.setSelected(position == select);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
