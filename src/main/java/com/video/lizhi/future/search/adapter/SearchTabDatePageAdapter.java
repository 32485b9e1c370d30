/*
 * Shows a row of text tabs in a RecyclerView and keeps one index highlighted. The highlighted row
 * gets a visible indicator and an accent text colour, and the other rows get white or black text
 * depending on night mode. A tap reports the tapped index through ItemClickCallBack, stores it as
 * the selection and rebinds every row. setPosition lets outside code move the highlight, and
 * setDate swaps the whole list.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;

public class SearchTabDatePageAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PichAdapter";
    private Context context;
    private ArrayList<String> mSearchHotItems;

    private ItemClickCallBack mClickAdapterCallBack;
    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is highlighted before any
     * tap. It is not checked against the list size, so an index past the end simply highlights no
     * row.
     */
    private int selectPosition = 0;

    public SearchTabDatePageAdapter(Context context, ArrayList<String> mSearchHotItems ,ItemClickCallBack mClickAdapterCallBack) {
        this.mClickAdapterCallBack = mClickAdapterCallBack;
        this.context =context;
        this.mSearchHotItems= mSearchHotItems;


    }

    @Override
    public int getItemCount() {
        return mSearchHotItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  final RecyclerView.ViewHolder holder, final int position) {
        final DateViewHolder dateHolder = (DateViewHolder) holder;


        // Both branches set the indicator visibility and the text colour because holders are
        // recycled; a holder that last showed the selected row would otherwise keep its highlight
        // on another row.
        if (selectPosition==position){
            dateHolder.selectView.setVisibility(View.VISIBLE);


            dateHolder.titleView.setTextColor(Color.parseColor("#744BBC"));//744BBC
        }else {
            dateHolder.selectView.setVisibility(View.GONE);

            if (AppConfig2.isNightMode(context)) {
                //深色
                dateHolder.titleView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                //白色
                dateHolder.titleView.setTextColor(Color.parseColor("#000000"));

            }

        }

        // The listener keeps the position from this bind; every tap ends in notifyDataSetChanged,
        // so all rows are rebound with fresh positions and listeners.
        dateHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickAdapterCallBack.onItemClick(position);
                // The tapped row is restyled at once, and the full rebind below then clears the
                // highlight from the row that was selected before.
                dateHolder.selectView.setVisibility(View.VISIBLE);


                dateHolder.titleView.setTextColor(Color.parseColor("#744BBC"));//744BBC
                selectPosition=position;
                notifyDataSetChanged();
            }
        });



        dateHolder.titleView.setText(mSearchHotItems.get(position));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.srarch_tab_adapter_az, parent, false);
        DateViewHolder viewHolder = new DateViewHolder(view);
        return viewHolder;
    }


    /**
     * Replaces the list reference rather than copying items; selectPosition is kept, so the same
     * index stays highlighted in the new list.
     */
    public void setDate(ArrayList<String> SearchHotItems){
        this.mSearchHotItems=SearchHotItems;
        notifyDataSetChanged();
    }

    public void setPosition(int position){
        selectPosition=position;
        notifyDataSetChanged();
    }

    class DateViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView titleView;
        private View selectView;

        public DateViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            selectView =itemView.findViewById(R.id.v_select);

        }
    }

    /**
     * Receives the tapped index before the adapter updates its own selection.
     */
    public interface ItemClickCallBack {
        public void onItemClick(int position);

    }


}
