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
import com.video.lizhi.server.entry.TvListBean;

import java.util.ArrayList;

/** The programme list of a live channel in the full-screen controls, numbered, the current one marked. */
public class LiveTimerLineDataPlayToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LiveItemClickCallback {
        void click(int position);
    }

    private final Context context;
    private final ArrayList<TvListBean> list;
    private final LiveItemClickCallback callback;
    private int select;

    public LiveTimerLineDataPlayToolAdapter(Context context, ArrayList<TvListBean> list, int select, LiveItemClickCallback callback) {
        this.context = context;
        this.list = list;
        this.select = select;
        this.callback = callback;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_text_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(String.valueOf(position + 1));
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
