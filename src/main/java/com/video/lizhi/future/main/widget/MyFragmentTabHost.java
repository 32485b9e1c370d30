package com.video.lizhi.future.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

/**
 * The home tab host: a FragmentTabHost that also reports a tap on a new tab, a tap on the tab
 * already shown and a long press, so the home screen can scroll to top on a second tap.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public interface TabClickListener {
        void onTabSelected(int position);

        void onTabReselected(int position);

        void onTabLongClick(int position);
    }

    private TabClickListener tabClickListener;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        final int position = getTabWidget().getTabCount() - 1;
        getTabWidget().getChildTabViewAt(position).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabLongClick(position);
                }
                return true;
            }
        });
    }

    @Override
    public void setCurrentTab(int index) {
        if (tabClickListener != null && index == getCurrentTab()) {
            tabClickListener.onTabReselected(index);
            return;
        }
        super.setCurrentTab(index);
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(index);
        }
    }
}
