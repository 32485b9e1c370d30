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

/** The strip of episode groups ("1-50", "51-100", ...) over an episode list; the group of the playing episode marked. */
public class SelectListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectListCallBack {
        void select(int position);
    }

    private final Context context;
    private final int total;
    private int selectGroup;
    private SelectListCallBack callBack;

    public SelectListVideoAdapter(Context context, int total, int selectPosition, boolean isPopup) {
        this.context = context;
        this.total = total;
        selectGroup = selectPosition / 50;
    }

    public void setCallBack(SelectListCallBack callBack) {
        this.callBack = callBack;
    }

    /** Marks the group of episode selectPosition. */
    public void setSlelct(int selectPosition) {
        selectGroup = selectPosition / 50;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_select_word_az, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        tv.setText((position * 50 + 1) + "-" + Math.min(total, position * 50 + 50));
        tv.setSelected(position == selectGroup);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGroup = position;
                notifyDataSetChanged();
                if (callBack != null) callBack.select(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (total + 49) / 50;
    }
}
