/*
 * Shows an actor's top_list works as rows with a title and a poster. Tapping a row opens
 * TVParticularsActivity for that work's news_id and then uploads a "search_play" analytics event.
 * The event carries the work's id, its title and two fixed labels for the page and the section.
 * All data is read from the ActorInfoBean passed in, on every bind and every click.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.log.AppLogger;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.ActorInfoBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;

public class TopListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ActorInfoBean actorInfoBean;

    public TopListAdapter(Context context, ActorInfoBean actorInfoBean) {
        this.context = context;
        this.actorInfoBean = actorInfoBean;
    }

    @Override
    public int getItemCount() {

        // The size is read without a null check, so top_list must be non-null whenever the
        // RecyclerView asks for the count.
        return actorInfoBean.getTop_list().size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TopListViewHolder topHolder = (TopListViewHolder) holder;


        // Holders are only filled, and only get a click listener, inside this guard.
        if (actorInfoBean.getTop_list() != null && actorInfoBean.getTop_list().size() > 0) {
            topHolder.nameView.setText(actorInfoBean.getTop_list().get(position).getTitle());
            BitmapLoader.ins().loadImage(context, actorInfoBean.getTop_list().get(position).getVer_pic(), R.drawable.def_fanqie_v_az, topHolder.imageView);
            topHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The work is looked up again at click time with the position captured at bind
                    // time, so the index refers to whatever top_list holds when the tap happens.
                    TVParticularsActivity.instens(context, actorInfoBean.getTop_list().get(position).getNews_id());
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("movieid", actorInfoBean.getTop_list().get(position).getNews_id());
                    map.put("origin_title", actorInfoBean.getTop_list().get(position).getTitle());
                    // Fixed Chinese labels for the search-result page and the actor's
                    // representative-works section, sent with every event from this adapter.
                    map.put("type", "搜索结果页");
                    map.put("actor_opus", "代表作");
                    UMUpLog.upLog(context, "search_play", map);
                    AppLogger.d("MobclickAgent.onEvent--------search_play");
                }
            });


        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_list_item_az, parent, false);
        TopListViewHolder viewHolder = new TopListViewHolder(view);
        return viewHolder;
    }


    class TopListViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView nameView;
        private ImageView imageView;

        public TopListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.top_name);
            imageView = itemView.findViewById(R.id.top_img);

        }
    }
}
