package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;
import java.util.HashSet;

/** The menu grid of the 我的 tab: one cell per entry name, with a red dot and a hide switch per name. */
public class UserCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(String name);
    }

    private final Context context;
    private final ArrayList<String> names;
    private final ItemClickListener listener;
    private final HashSet<String> redios = new HashSet<>();
    private final HashSet<String> hidden = new HashSet<>();

    public UserCenterAdapter(Context context, ArrayList<String> names, ItemClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    public void addRedios(String name) {
        if (redios.add(name)) notifyDataSetChanged();
    }

    public void removeRedios(String name) {
        if (redios.remove(name)) notifyDataSetChanged();
    }

    public void setViewVisibleINVISIBLE(String name) {
        if (hidden.add(name)) notifyDataSetChanged();
    }

    public void setViewVisibleVISIBLE(String name) {
        if (hidden.remove(name)) notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.user_center_item_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String name = names.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(name);
        holder.itemView.findViewById(R.id.iv_red).setVisibility(redios.contains(name) ? View.VISIBLE : View.GONE);
        holder.itemView.setVisibility(hidden.contains(name) ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
