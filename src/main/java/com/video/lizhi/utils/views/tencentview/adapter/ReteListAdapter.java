package com.video.lizhi.utils.views.tencentview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;

/** The quality list of the full-screen controls: one row per quality, the chosen one marked. */
public class ReteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MyCallback {
        void onQualitySelect(TCVideoQulity quality);
    }

    private final Context context;
    private ArrayList<TCVideoQulity> list;
    private MyCallback callback;
    public int sclectposition;

    public ReteListAdapter(Context context, ArrayList<TCVideoQulity> list) {
        this.context = context;
        this.list = list;
    }

    public void setCallback(MyCallback callback) {
        this.callback = callback;
    }

    public void setVideoQualityList(ArrayList<TCVideoQulity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_word_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TCVideoQulity quality = list.get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(TextUtils.isEmpty(quality.name) ? quality.title : quality.name);
        tv.setSelected(position == sclectposition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sclectposition = position;
                notifyDataSetChanged();
                if (callback != null) callback.onQualitySelect(quality);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
