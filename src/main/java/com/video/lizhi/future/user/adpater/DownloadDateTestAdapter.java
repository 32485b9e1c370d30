package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.user.activity.DownloadDateTestActivity;
import com.video.lizhi.future.video.activity.TencentVideoActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.p.h_2;

/**
 * Rows of one video's finished downloads. A tap plays the local copy (h_2.a(path)/local.m3u8);
 * in edit mode it toggles the row's id in DownloadDateTestActivity.arrayList.
 */
public class DownloadDateTestAdapter extends RecyclerView.Adapter<DownloadDateTestAdapter.Holder> {
    private final Context context;
    private final LinkedList<DownBean> list;
    private boolean removed;

    public DownloadDateTestAdapter(Context context, LinkedList<DownBean> list, boolean removed) {
        this.context = context;
        this.list = list;
        this.removed = removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.download_item_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final DownBean bean = list.get(position);
        holder.title.setText(bean.getVname() + " " + bean.getVmname());
        holder.desc.setText(String.format("%.1fM", bean.getDowloadSizi()));
        holder.progress.setVisibility(View.GONE);
        BitmapLoader.ins().loadImage(context, bean.getVcover(), R.drawable.def_fanqie_v_az, holder.cover);
        holder.check.setVisibility(removed ? View.VISIBLE : View.GONE);
        holder.check.setChecked(DownloadDateTestActivity.arrayList.contains(bean.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removed) {
                    if (!DownloadDateTestActivity.arrayList.remove(bean.getId())) {
                        DownloadDateTestActivity.arrayList.add(bean.getId());
                    }
                    notifyDataSetChanged();
                } else {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(h_2.a(bean.getPath()) + "/local.m3u8");
                    TencentVideoActivity.startActivity(context, bean.getVname() + " " + bean.getVmname(), urls);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerItemBaseHolder {
        final ImageView cover;
        final TextView title, desc;
        final ProgressBar progress;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            progress = itemView.findViewById(R.id.pb_progress);
            check = itemView.findViewById(R.id.cb_select);
        }
    }
}
