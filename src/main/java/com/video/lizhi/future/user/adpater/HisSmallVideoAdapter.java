package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.future.user.fragment.HistorySmallVideoFragment;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * Rows of the history / collection list. A tap opens the detail page (history rows resume at the
 * saved episode and time); in edit mode it toggles the row's id in HistorySmallVideoFragment.arrayList.
 */
public class HisSmallVideoAdapter extends RecyclerView.Adapter<HisSmallVideoAdapter.Holder> {
    private final Context context;
    private final ArrayList<VideoModel> list;
    private final boolean edit;
    private final boolean isCollect;

    public HisSmallVideoAdapter(Context context, ArrayList<VideoModel> list, boolean edit, boolean isCollect) {
        this.context = context;
        this.list = list;
        this.edit = edit;
        this.isCollect = isCollect;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.his_video_item_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final VideoModel model = list.get(position);
        holder.title.setText(model.getTitle());
        holder.desc.setText(isCollect || TextUtils.isEmpty(model.getCurrent()) ? model.getDesc()
                : "观看至 " + TimeUtil.formatTime(Long.parseLong(model.getCurrent()) / 1000));
        BitmapLoader.ins().loadImage(context, model.getVer_pic(), R.drawable.def_fanqie_v_az, holder.cover);
        holder.check.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.check.setChecked(HistorySmallVideoFragment.arrayList.contains(model.getNews_id()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit) {
                    if (!HistorySmallVideoFragment.arrayList.remove(model.getNews_id())) {
                        HistorySmallVideoFragment.arrayList.add(model.getNews_id());
                    }
                    notifyDataSetChanged();
                } else if (isCollect || TextUtils.isEmpty(model.getCurrent())) {
                    TVParticularsActivity.instens(context, model.getNews_id());
                } else {
                    TVParticularsActivity.instens(context, model.getNews_id(), model.getPl_id(), model.getCurrent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerItemBaseHolder {
        final ImageView cover;
        final TextView title, desc;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            check = itemView.findViewById(R.id.cb_select);
        }
    }
}
