package com.video.lizhi.utils.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over the caller's own fragment list: after the caller refills that list,
 * notifyDataSetChanged rebuilds the pages.
 */
public class CalanderFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public CalanderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
