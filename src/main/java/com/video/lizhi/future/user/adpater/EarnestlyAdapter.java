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

/** The request form's type chips: one can be selected; tapping it again clears the choice (""). */
public class EarnestlyAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    public interface OnTypeSelectListener {
        void onTypeSelected(String type);
    }

    private final Context context;
    private final ArrayList<String> names;
    private final OnTypeSelectListener listener;
    private int selected = -1;

    public EarnestlyAdapter(Context context, ArrayList<String> names, OnTypeSelectListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_text_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, final int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        name.setText(names.get(position));
        name.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = selected == position ? -1 : position;
                listener.onTypeSelected(selected == -1 ? "" : names.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
