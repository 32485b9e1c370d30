/*
 * Renders a ranked list of hot-search entries, one row per SearchHotItemList, with a rank badge, a
 * title, an optional description and an optional vertical poster. Tapping a row passes that
 * entry's title, not its index, to OnWordClickListener. SearchTabPagerAdapter builds one of these
 * per pager page and shares a single listener across them, so every page reports words to the same
 * receiver.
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

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.SearchHotItemList;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

public class SearchTabItemAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PichAdapter";
    private Context context;
    /**
     * Entries shown in order; held by reference and must not be null, since getItemCount reads its
     * size directly.
     */
    private ArrayList<SearchHotItemList> banner_lis;

    private OnWordClickListener mSearchTabItemItemCallBack;

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }


    public interface OnSelectListener {
        void select(int position);

    }

    public SearchTabItemAdapter(Context context, ArrayList<SearchHotItemList> banner_lis, OnWordClickListener mSearchTabItemItemCallBack) {
        this.context = context;
        this.banner_lis = banner_lis;
        this.mSearchTabItemItemCallBack=mSearchTabItemItemCallBack;
    }


    @Override
    public int getItemCount() {
        return banner_lis.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Positions 0, 1 and 2 each get their own badge drawable and every later row shares the
        // fourth; the text is always position + 1, so position 0 shows "1" and position 7 shows
        // "8".
        switch (position){
            case 0 :
                itemHolder.rankView.setBackgroundResource(R.drawable.search_number1_az);
                itemHolder.rankView.setText((position+1)+"");
                break;
            case 1 :
                itemHolder.rankView.setBackgroundResource(R.drawable.search_number2_az);
                itemHolder.rankView.setText((position+1)+"");
                break;
            case 2 :
                itemHolder.rankView.setBackgroundResource(R.drawable.search_number3_az);
                itemHolder.rankView.setText((position+1)+"");
                break;
            default:
                itemHolder.rankView.setBackgroundResource(R.drawable.search_number4_az);
              itemHolder.rankView.setText((position+1)+"");
              break;
        }

        itemHolder.titleView.setText(banner_lis.get(position).getTitle());
        // The description and image are reset before news_info is read because holders are
        // recycled; a row without details would otherwise keep the previous row's text and poster.
        itemHolder.contentView.setText("");
        itemHolder.imageView.setImageResource(R.drawable.def_fanqie_v_az);
        // A null news_info leaves the empty description and the placeholder image. A null
        // description and a null poster URL are checked separately, so a row can have either one
        // without the other.
        if (banner_lis.get(position).getNews_info() != null) {
            if (banner_lis.get(position).getNews_info().getDesc() != null)
                itemHolder.contentView.setText(banner_lis.get(position).getNews_info().getDesc());
            if (banner_lis.get(position).getNews_info().getVer_pic() != null) {
                // The same placeholder drawable is passed to the loader, so the image stays on it
                // until the poster arrives or if loading fails.
                BitmapLoader.ins().loadImage(context,banner_lis.get(position).getNews_info().getVer_pic(),R.drawable.def_fanqie_v_az,itemHolder.imageView);
            }
        }else{
            itemHolder.contentView.setText("");
        }


        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at click time with the position captured at bind time.
                mSearchTabItemItemCallBack.onWordClick(banner_lis.get(position).getTitle());
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.srarch_tab_item_adapter_az, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }


    class ItemViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView rankView;
        private TextView titleView;
        private TextView contentView;
        private ImageView imageView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rankView = itemView.findViewById(R.id.tv_ranking);
            titleView = (TextView) itemView.findViewById(R.id.tv_centent);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            imageView=itemView.findViewById(R.id.imgview);
        }
    }





}
