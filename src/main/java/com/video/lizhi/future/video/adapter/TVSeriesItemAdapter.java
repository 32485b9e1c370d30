package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nextjoy.library.core.event.MessageCenter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * The series block of the detail page, one row per SeriesInfo. Style 4 is the cast: a tap goes to
 * the listener's onActorSelect. Style 100 holds the episode ad container. Other rows list related
 * titles: a tap sends event 2377 with the entry; the open title (news_id) is marked.
 */
public class TVSeriesItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSeriesItemListener {
        void onActorSelect(int pos, SeriesInfo.SeriesListBean data);
    }

    private static final int TYPE_AD = 100;
    private final Context context;
    private final ArrayList<SeriesInfo> list;
    private String newsId;
    private final FrameLayout adView;
    private OnSeriesItemListener listener;
    private final ArrayList<ImageView> imgs = new ArrayList<>();

    public TVSeriesItemAdapter(Context context, ArrayList<SeriesInfo> list, String newsId, FrameLayout adView, String title, View root) {
        this.context = context;
        this.list = list;
        this.newsId = newsId;
        this.adView = adView;
    }

    public void setOnSelectListener(OnSeriesItemListener listener) {
        this.listener = listener;
    }

    /** Marks newsId as the open title. */
    public void setChangeData(String newsId) {
        this.newsId = newsId;
        notifyDataSetChanged();
    }

    /** Releases the pictures loaded into the rows. */
    public void cleanImgs() {
        for (ImageView iv : imgs) {
            Glide.with(context.getApplicationContext()).clear(iv);
        }
        imgs.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getStyle() == TYPE_AD ? TYPE_AD : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            FrameLayout box = new FrameLayout(context);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerItemBaseHolder(box);
        }
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_series_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeriesInfo info = list.get(position);
        if (info.getStyle() == TYPE_AD) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (adView != null && adView.getParent() != box) {
                if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
                box.removeAllViews();
                box.addView(adView);
            }
            return;
        }
        final boolean cast = info.getStyle() == 4;
        LinearLayout items = holder.itemView.findViewById(R.id.ll_items);
        for (int c = 0; c < items.getChildCount(); c++) {
            ImageView old = items.getChildAt(c).findViewById(R.id.iv_fm);
            Glide.with(context.getApplicationContext()).clear(old);
            imgs.remove(old);
        }
        items.removeAllViews();
        if (info.getSeries_list() == null) return;
        for (int i = 0; i < info.getSeries_list().size(); i++) {
            final int pos = i;
            final SeriesInfo.SeriesListBean bean = info.getSeries_list().get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.actor_item_az, items, false);
            ImageView iv = item.findViewById(R.id.iv_fm);
            TextView name = item.findViewById(R.id.tv_name);
            name.setText(cast ? bean.getName() : bean.getTitle());
            name.setSelected(!cast && TextUtils.equals(newsId, bean.getNews_id()));
            BitmapLoader.ins().loadImage(context, bean.getHar_pic(), iv);
            imgs.add(iv);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cast) {
                        if (listener != null) listener.onActorSelect(pos, bean);
                    } else {
                        MessageCenter.getInstance().sendMessage(2377, 0, 0, bean);
                    }
                }
            });
            items.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
