package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

/** The episode row of the detail page: episode numbers 1..size, the playing one (PlayPosition) marked. */
public class PichAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    private int size;
    protected final TVParticularsActivity.PichAdapterCallBack callBack;
    /** Index of the playing episode. */
    public int PlayPosition;
    /** Number of VIP episodes, as the detail page reports it. */
    public int vip_content;

    public PichAdapter(Context context, int size, TVParticularsActivity.PichAdapterCallBack callBack) {
        this.context = context;
        this.size = size;
        this.callBack = callBack;
    }

    public void setVideoSize(int size) {
        this.size = size;
    }

    /** The text of row position. */
    protected String getName(int position) {
        return String.valueOf(position + 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_pich_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(getName(position));
        tv.setSelected(position == PlayPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onPichSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }
}
