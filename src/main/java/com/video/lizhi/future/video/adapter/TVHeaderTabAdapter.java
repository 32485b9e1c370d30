package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.NavbarTabListModle;

import java.util.ArrayList;

/** The column chips under a home column's banner, the chip of this column marked; a tap goes to the item click listener. */
public class TVHeaderTabAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<NavbarTabListModle> list;
    private final String column;

    public TVHeaderTabAdapter(Context context, ArrayList<NavbarTabListModle> list, String column) {
        this.context = context;
        this.list = list;
        this.column = column;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_pich_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        name.setText(list.get(position).getName());
        name.setSelected(TextUtils.equals(column, list.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
