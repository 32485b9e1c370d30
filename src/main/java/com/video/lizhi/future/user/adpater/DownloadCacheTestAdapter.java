package com.video.lizhi.future.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.user.activity.DownloadCacheTestActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DowloadTransferUtils;

import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.bean.M3U8Task;

/**
 * Rows of the running downloads (status 0 waiting, 1 downloading, 2 paused). A tap pauses the
 * running row, or starts a paused one (queued as waiting while another runs); in edit mode it
 * toggles the row's id in DownloadCacheTestActivity.arrayList.
 */
public class DownloadCacheTestAdapter extends RecyclerView.Adapter<DownloadDateTestAdapter.Holder> {
    public interface StatusCallback {
        void onDownloading();

        void pause();
    }

    private static final String[] STATUS = {"等待中", "下载中", "已暂停", "已完成"};
    private final Context context;
    private final LinkedList<DownBean> list;
    private boolean removed;
    private final StatusCallback callback;

    public DownloadCacheTestAdapter(Context context, LinkedList<DownBean> list, boolean removed, StatusCallback callback) {
        this.context = context;
        this.list = list;
        this.removed = removed;
        this.callback = callback;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
        notifyDataSetChanged();
    }

    /** Refreshes the row of the task's download (all rows when task is null). */
    public void notifyDataChanged(M3U8Task task) {
        for (int i = 0; task != null && i < list.size(); i++) {
            if (TextUtils.equals(task.getUrl(), list.get(i).getPath())) {
                notifyItemChanged(i);
                return;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownloadDateTestAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadDateTestAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.download_item_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadDateTestAdapter.Holder holder, int position) {
        final DownBean bean = list.get(position);
        holder.title.setText(bean.getVname() + " " + bean.getVmname());
        holder.desc.setText(STATUS[bean.getStatus()] + "  " + (int) bean.getProgress() + "%");
        holder.progress.setProgress((int) bean.getProgress());
        BitmapLoader.ins().loadImage(context, bean.getVcover(), R.drawable.def_fanqie_v_az, holder.cover);
        holder.check.setVisibility(removed ? View.VISIBLE : View.GONE);
        holder.check.setChecked(DownloadCacheTestActivity.arrayList.contains(bean.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removed) {
                    if (!DownloadCacheTestActivity.arrayList.remove(bean.getId())) {
                        DownloadCacheTestActivity.arrayList.add(bean.getId());
                    }
                } else if (bean.getStatus() == 1) {
                    DowloadTransferUtils.Companion.get().dStop();
                    bean.setStatus(2);
                    callback.pause();
                } else {
                    boolean running = false;
                    for (DownBean other : list) {
                        running |= other.getStatus() == 1;
                    }
                    bean.setStatus(0);
                    if (!running) {
                        DowloadTransferUtils.Companion.get().DowloadTruns(bean, (Activity) context);
                    }
                    callback.onDownloading();
                }
                DLUtils.ins().setAdapterDownLoadInfo(new LinkedList<>(list));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
