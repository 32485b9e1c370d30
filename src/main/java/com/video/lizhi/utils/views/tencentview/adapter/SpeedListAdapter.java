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

import java.util.ArrayList;

/** The speed list of the full-screen controls, the speed in effect marked. */
public class SpeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MyCallback {
        void onQualitySelect(Double speed);
    }

    private final Context context;
    private final ArrayList<Double> speeds;
    private final double speed;
    private MyCallback callback;

    public SpeedListAdapter(Context context, ArrayList<Double> speeds, double speed) {
        this.context = context;
        this.speeds = speeds;
        this.speed = speed;
    }

    public void setCallback(MyCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_word_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(speeds.get(position) + "X");
        tv.setSelected(speeds.get(position) == speed);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onQualitySelect(speeds.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return speeds.size();
    }
}
