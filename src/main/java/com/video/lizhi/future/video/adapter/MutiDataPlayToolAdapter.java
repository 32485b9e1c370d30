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
import com.video.lizhi.server.entry.PichVariethBean;

import java.util.ArrayList;

/** The list of named episodes (variety issues) in the full-screen controls, the playing one marked. */
public class MutiDataPlayToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MutiItemClickCallback {
        void click(int position);
    }

    private final Context context;
    private final ArrayList<PichVariethBean> list;
    private final MutiItemClickCallback callback;
    private int select;

    public MutiDataPlayToolAdapter(Context context, ArrayList<PichVariethBean> list, int select, MutiItemClickCallback callback) {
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
        tv.setText(list.get(position).getName());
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
