package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.video.lizhi.R;
import com.video.lizhi.future.rankalbum.activity.AlbumDetailActivity;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.video.activity.MyVideoPlayActivity;
import com.video.lizhi.future.video.activity.TVLiveActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.BannerList;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * The banner pager of a home column. Page i shows banner i % size (the pager loops). A tap jumps by
 * jump_type: "2" album, "3" web page, "4" live channel, else the detail page of jump_news_id.
 */
public class TVHeadPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<BannerList> list;
    private final String column;

    public TVHeadPagerAdapter(Context context, ArrayList<BannerList> list, String column) {
        this.context = context;
        this.list = list;
        this.column = column;
    }

    @Override
    public int getCount() {
        return list.size() > 1 ? Integer.MAX_VALUE : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final BannerList banner = list.get(position % list.size());
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // dark until the picture arrives, so the white banner title stays readable
        iv.setBackgroundResource(R.color.screens_dark_bar);
        BitmapLoader.ins().loadImage(context, banner.getImg_url(), iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = banner.getJump_type();
                if (TextUtils.equals(type, "2")) {
                    if (banner.getSpecial_info() != null && banner.getSpecial_info().getIs_new() == 1) {
                        AllBumNewActivity.startActivity(context, banner.getJump_news_id(), column);
                    } else {
                        AlbumDetailActivity.startActivity(context, banner.getJump_news_id(), column);
                    }
                } else if (TextUtils.equals(type, "3")) {
                    MyVideoPlayActivity.startVideoWebView(context, banner.getTitle(), banner.getJump_link());
                } else if (TextUtils.equals(type, "4")) {
                    TVLiveActivity.Companion.startActivity(context, banner.getJump_news_id(), "", "", 0);
                } else {
                    TVParticularsActivity.instens(context, banner.getJump_news_id());
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
