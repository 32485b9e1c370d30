package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The recommendation grid under the detail page: cover and title per video. A tap reports the
 * index to the callback; the detail ad item (showType 121) opens its link (tag) instead.
 */
public class VideoRecommendStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<VideoThmeStyleModel> list;
    private final TVParticularsActivity.PichAdapterCallBack callBack;
    /** The cover views bound so far, by position. */
    private final HashMap<Integer, ImageView> imgs = new HashMap<>();

    public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> list, int style, TVParticularsActivity.PichAdapterCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }

    /** Releases the covers loaded into the bound views. */
    public void cleanImgs() {
        for (ImageView iv : imgs.values()) {
            Glide.with(context.getApplicationContext()).clear(iv);
        }
        chearMap();
    }

    /** Forgets the bound views (after the list was replaced). */
    public void chearMap() {
        imgs.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recommend_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final VideoThmeStyleModel model = list.get(position);
        ImageView iv = holder.itemView.findViewById(R.id.iv_img);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(model.getTitle());
        BitmapLoader.ins().loadImage(context, model.getVer_pic(), R.drawable.def_fanqie_v_az, iv);
        imgs.put(position, iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getShowType() == 121) {
                    GeneralWebActivity.start(context, model.getTitle(), model.getTag());
                } else if (callBack != null) {
                    callBack.onPichSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
