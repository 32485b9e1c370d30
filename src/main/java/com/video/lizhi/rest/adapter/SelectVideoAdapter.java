package com.video.lizhi.rest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;

import java.util.ArrayList;

/**
 * The episodes of the episode picker: the names of pichs when it is not empty, else episode
 * numbers (all of them, or the 50 of group page when page is not -1). A pick closes the popup.
 */
public class SelectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectVideoCallBack {
        void select(int id);
    }

    private final Context context;
    private final int total;
    private final int selectPosition;
    private final SelectVideoCallBack callBack;
    private final TVSelectVideoPopup popup;
    private final ArrayList<PichVariethBean> pichs;
    private int page;

    public SelectVideoAdapter(Context context, int total, int selectPosition, SelectVideoCallBack callBack,
                              TVSelectVideoPopup popup, int vip_count, ArrayList<PichVariethBean> pichs, int page) {
        this.context = context;
        this.total = total;
        this.selectPosition = selectPosition;
        this.callBack = callBack;
        this.popup = popup;
        this.pichs = pichs;
        this.page = page;
    }

    public void setSelectNumber(int page) {
        this.page = page;
    }

    private boolean isList() {
        return pichs != null && pichs.size() != 0;
    }

    private int start() {
        return page < 0 || isList() ? 0 : page * 50;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_text_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int id = start() + position;
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText(isList() ? pichs.get(id).getName() : String.valueOf(id + 1));
        tv.setSelected(id == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.select(id);
                popup.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isList()) return pichs.size();
        return page < 0 ? total : Math.max(0, Math.min(50, total - start()));
    }
}
