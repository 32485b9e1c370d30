/*
 * Supplies ViewPager pages, one per SearchHotItem. Each page inflates a layout holding a vertical
 * list, and that list is bound to a new SearchTabItemAdapter over the item's word list. All pages
 * share one word-click listener. The page view itself serves as the page's key object, which is
 * why isViewFromObject compares identities and destroyItem removes that view.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.SearchHotItem;

import java.util.ArrayList;

public class SearchTabPagerAdapter extends PagerAdapter {
    private ArrayList<SearchHotItem> banner_list;
    private Context mContext;
    private SearchTabItemAdapter.OnWordClickListener mSearchTabItemItemCallBack;

    public SearchTabPagerAdapter(Context context, ArrayList<SearchHotItem> banner_list, SearchTabItemAdapter.OnWordClickListener mSearchTabItemItemCallBack) {
        this.banner_list = banner_list;
        this.mContext = context;
        this.mSearchTabItemItemCallBack = mSearchTabItemItemCallBack;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object arg2) {
        // The object is the view returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View) arg2);
    }

    @Override
    public int getCount() {
        return banner_list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand; each instantiation builds
        // a fresh list adapter, so a page that was destroyed and recreated rebinds its words from
        // banner_list.
        View view = View.inflate(mContext, R.layout.srach_tab_pager_item_az, null);
        WrapRecyclerView wl_item = view.findViewById(R.id.wl_item);
        wl_item.setLayoutManager(new LinearLayoutManager(mContext));
        SearchTabItemAdapter searchItemAdapter = new SearchTabItemAdapter(mContext, banner_list.get(position).getWord_list(),mSearchTabItemItemCallBack);
        wl_item.setAdapter(searchItemAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
