package com.video.lizhi.utils.views.tencentview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

/** The episode grid of the full-screen controls: one page of 50 episode numbers, the playing one marked. */
public class SelectionVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MyCallback {
        void onQualitySelect(int position, boolean isSelect);
    }

    /** The playing episode. */
    public static int sclectposition;
    private final Context context;
    private int total;
    private int page;
    private MyCallback callback;

    public SelectionVideoAdapter(Context context, int total, int selectPosition, int introType, int page) {
        this.context = context;
        this.total = total;
        this.page = page;
        sclectposition = selectPosition;
    }

    public void setCallback(MyCallback callback) {
        this.callback = callback;
    }

    public void setVideoList(int total, int selectPosition) {
        this.total = total;
        sclectposition = selectPosition;
        notifyDataSetChanged();
    }

    /** Shows page number page (episodes page*50+1 to page*50+50). */
    public void setSelectNumber(int page) {
        this.page = page;
    }

    private int start() {
        return Math.max(page, 0) * 50;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_text_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int episode = start() + position;
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(String.valueOf(episode + 1));
        tv.setSelected(episode == sclectposition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sclectposition = episode;
                notifyDataSetChanged();
                if (callback != null) callback.onQualitySelect(episode, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.max(0, Math.min(50, total - start()));
    }
}
