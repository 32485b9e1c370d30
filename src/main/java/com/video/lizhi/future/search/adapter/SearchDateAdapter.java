package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.view.Gravity;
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
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * Search result rows (poster and name; a tap opens the detail page). An item marked end draws
 * the "no more" footer instead.
 */
public class SearchDateAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    private static final int TYPE_END = 1;
    private final Context context;
    private final ArrayList<PichVariethBean> list;

    public SearchDateAdapter(Context context, ArrayList<PichVariethBean> list, String newsType) {
        this(context, list, newsType, "");
    }

    /** newsType and key (the result type and the searched word) don't change how rows look. */
    public SearchDateAdapter(Context context, ArrayList<PichVariethBean> list, String newsType, String key) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isEnd() ? TYPE_END : 0;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            TextView end = new TextView(context);
            end.setGravity(Gravity.CENTER);
            end.setPadding(0, 24, 0, 24);
            end.setText("没有更多了");
            return new RecyclerItemBaseHolder(end);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.his_video_item_az, parent, false);
        view.findViewById(R.id.cb_select).setVisibility(View.GONE);
        return new RecyclerItemBaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        final PichVariethBean bean = list.get(position);
        if (bean.isEnd()) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getName());
        BitmapLoader.ins().loadImage(context, bean.getVer_pic(), R.drawable.def_fanqie_v_az, (ImageView) holder.itemView.findViewById(R.id.iv_cover));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TVParticularsActivity.instens(context, bean.getNews_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
