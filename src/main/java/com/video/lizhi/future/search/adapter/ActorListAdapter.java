package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.ActorDetailActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.ActorInfoBean;
import com.video.lizhi.utils.BitmapLoader;

/** The searched actor's related actors (avatar and name); a tap opens that actor's page. */
public class ActorListAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    private final Context context;
    private final ActorInfoBean actorInfoBean;

    public ActorListAdapter(Context context, ActorInfoBean actorInfoBean) {
        this.context = context;
        this.actorInfoBean = actorInfoBean;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.actor_item_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        final ActorInfoBean actor = actorInfoBean.getRelevant_actor().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(actor.getChina_name());
        BitmapLoader.ins().loadImage(context, actor.getAvatar(), (ImageView) holder.itemView.findViewById(R.id.iv_fm));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActorDetailActivity.class);
                intent.putExtra("actorid", actor.getId());
                intent.putExtra("istop", false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return actorInfoBean.getRelevant_actor().size();
    }
}
