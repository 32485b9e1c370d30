package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.RankInfo;
import com.video.lizhi.utils.BitmapLoader;

import java.util.List;

/** The ranking of one list (key): rank, cover, title, category, cast and description; a tap opens the title. */
public class CatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<RankInfo.Lists> mData;
    private String key;

    public CatListAdapter(Context context, List<RankInfo.Lists> data, String key) {
        this.context = context;
        this.mData = data;
        this.key = key;
    }

    public void setmData(List<RankInfo.Lists> data, String key) {
        this.mData = data;
        this.key = key;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.rank_date_item_film_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RankInfo.Lists item = mData.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_rank_position)).setText(String.valueOf(position + 1));
        ((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) v.findViewById(R.id.tv_form)).setText(item.getCat());
        ((TextView) v.findViewById(R.id.tv_actor)).setText(item.getAct());
        ((TextView) v.findViewById(R.id.tv_describe)).setText(item.getDesc());
        BitmapLoader.ins().loadImage(context, item.getVer_pic(), R.drawable.def_fanqie_v_az, (ImageView) v.findViewById(R.id.iv_advert));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TVParticularsActivity.instens(context, item.getNews_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
