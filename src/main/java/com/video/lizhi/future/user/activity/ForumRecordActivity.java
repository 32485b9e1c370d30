/*
 * A screen listing the user's video requests in three tabs: all, resolved, and still requesting.
 * Each tab is a ForumhistoryListFragment built from its title. A MagicIndicator strip of scaling
 * text titles is bound to a ViewPager so taps and swipes stay in step. On creation it sets
 * AppConfig2.unreadCount to zero and calls newstReplyCount with "1", ignoring the reply. A button
 * opens the request form.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nextjoy.library.widget.magicindicator.text.ScaleTransitionPagerTitleView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.user.fragment.ForumhistoryListFragment;
import com.video.lizhi.server.api.API_SeekVideo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumRecordActivity extends BaseActivity implements View.OnClickListener {
    private View rl_go_forum;
    private MagicIndicator magic_indicator;
    private CommonNavigator commonNavigator;
    private ViewPager pg_pager;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private TabAdapter fragmentPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_forum_az;
    }

    public static void statrt(Context context) {
        Intent intent = new Intent(context, ForumRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setSwipeBackEnable(false);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_go_forum).setOnClickListener(this);
        rl_go_forum = findViewById(R.id.rl_go_forum);
        pg_pager = findViewById(R.id.pg_pager);
        magic_indicator = findViewById(R.id.magic_indicator);

         // The adapter must exist before initMainTabs, which adds one fragment per title to it and
         // sets it on the pager.
         fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        // The order here fixes the tab order; each string is both the tab label and the argument
        // for its fragment.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("已解决");
        titles.add("求片中");
        initMainTabs(titles);
        getData();
    }

    private void getData() {
        // The counter is zeroed locally before the request is sent, whatever the server later
        // answers, because the callback does nothing.
        AppConfig2.unreadCount = 0;
        API_SeekVideo.ins().newstReplyCount("", "1", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                if (!isFinishing())
                    finish();
                break;
            // Opens the form without a title; this screen stays on the stack beneath it.
            case R.id.tv_go_forum:

                HashMap<String, String> map = new HashMap<>();
                map.put("type", "求片记录");
                UMUpLog.upLog(this, "enter_qiupian", map);
                ForumEarnestlyActivity.statrt(this);
                break;
        }
    }

    /**
     * Nothing is reloaded on resume; the tabs and the unread reset happen once, in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Titles, tab views and fragments are all built from one list, so tab index i always matches
     * page i.
     */
    private void initMainTabs(final ArrayList<String> titles) {
        commonNavigator = new CommonNavigator(this);
        // The listener is empty; keeping the strip in sync with the pager is left to
        // ViewPagerHelper.bind below.
        pg_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        commonNavigatorAdapter = new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // A null or empty list yields zero tabs rather than an exception.
                if (titles != null && titles.size() > 0) {
                    return titles.size();
                }
                return 0;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn; selection shows only through the
                // title's color and scale change.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Text is 14dp, grey when idle and purple when selected.
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#744BBC"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tab jumps to its own page.
                        pg_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }


        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // bind relays the pager's scroll and selection events to the strip, which makes swipes
        // move the highlighted title.
        ViewPagerHelper.bind(magic_indicator, pg_pager);


        // With no titles the strip is still set up, but the pager never gets an adapter.
        if (titles == null || titles.size() == 0) return;
        for (int i = 0; i < titles.size(); i++) {
            ForumhistoryListFragment fragment = ForumhistoryListFragment.newInstance(titles.get(i));
           fragmentPagerAdapter.addFragment(fragment, titles.get(i));

            // These three calls run on every pass of the loop; what remains after the last pass is
            // an adapter holding all three fragments, with page 0 selected in both the pager and
            // the strip.
            pg_pager.setAdapter(fragmentPagerAdapter);
            magic_indicator.onPageSelected(0);
            pg_pager.setCurrentItem(0);
        }
    }
}
