package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a home column: first its sections (a title over a grid of their videos), then the videos of
 * the plain list (a grid of 2 or 3 per row): cover and title; a tap opens the detail page.
 */
public class VideoRootTVtemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<VideoThmeStyleModel> list;
    private final ArrayList<TVSectionList> sections;
    private final String column;
    private final int styleType;
    /** The cover views bound so far, by position. */
    private final HashMap<Integer, ImageView> imgs = new HashMap<>();

    public VideoRootTVtemAdapter(Context context, ArrayList<VideoThmeStyleModel> list, ArrayList<TVSectionList> sections, String column, int styleType) {
        this.context = context;
        this.list = list;
        this.sections = sections;
        this.column = column;
        this.styleType = styleType;
    }

    @Override
    public int getItemViewType(int position) {
        return position < sections.size() ? 1 : 0;
    }

    /** Forgets the bound views (before the list is replaced). */
    public void chearMap() {
        imgs.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tv_section_az, parent, false);
            ((RecyclerView) view.findViewById(R.id.rv_list)).setLayoutManager(new GridLayoutManager(context, styleType));
            return new RecyclerItemBaseHolder(view);
        }
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recommend_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < sections.size()) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(sections.get(position).getTitle());
            ((RecyclerView) holder.itemView.findViewById(R.id.rv_list)).setAdapter(new VideoRootTVtemAdapter(context, sections.get(position).getList(), new ArrayList<TVSectionList>(), column, styleType));
            return;
        }
        final VideoThmeStyleModel model = list.get(position - sections.size());
        ImageView iv = holder.itemView.findViewById(R.id.iv_img);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(model.getTitle());
        BitmapLoader.ins().loadImage(context, model.getVer_pic(), R.drawable.def_fanqie_v_az, iv);
        imgs.put(position, iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TVParticularsActivity.instens(context, model.getNews_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sections.size() + list.size();
    }
}
