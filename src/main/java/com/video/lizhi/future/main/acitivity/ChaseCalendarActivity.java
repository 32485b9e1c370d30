/*
 * Shows video lists grouped by day of the week: a horizontal strip of day tabs above a pager with
 * one list page per inner list, all filled from a single calendar request. initView starts a
 * loading animation and looks up the views; initData gives the tab strip a horizontal layout,
 * hooks page changes and sends the request. When a response with code 200 arrives, the loading
 * image is hidden, the JSON becomes day tabs and one ZhuiGengListFragment per inner list, and the
 * pager opens on index 3. Tab taps move the pager and page changes move the tab highlight, so the
 * two stay in step in both directions.
 */
package com.video.lizhi.future.main.acitivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.ZhuiGengTimeListAdapter;
import com.video.lizhi.future.video.fragment.ZhuiGengListFragment;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.ChaseListInfo;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.CalanderFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaseCalendarActivity extends BaseActivity {
    private WrapRecyclerView rv_tab;
    private ViewPager v_page;
    /**
     * Filled with one fragment per inner list when the calendar response arrives, then handed to
     * the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ZhuiGengTimeListAdapter zhuiGengTimeListAdapter;
    /**
     * Day entries from the response; null until it arrives, then passed to the tab adapter and
     * read for the week value on each page change.
     */
    private ArrayList<ChaseListInfo.DayList> day_list;
    private ImageView iv_load_bg;

    @Override
    protected int     getLayoutId() {
        return R.layout.activity_calendar_az;
    }

    public static void statActivity(Context mContext) {
        Intent intent = new Intent(mContext, ChaseCalendarActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The lint suppression covers the orientation constant passed to setOrientation.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager tab_manage = new LinearLayoutManager(this);
        tab_manage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(tab_manage);
        v_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip's highlight on the same index as the page, whether the
                // change came from a swipe or a tab tap.
                zhuiGengTimeListAdapter.setPosition(i);
                // The size check skips the log when there are more pages than days; for example,
                // with 7 days and 8 lists, page 7 moves the highlight but sends no event.
                if (day_list.size() > i) {
                    HashMap<String, String> param = new HashMap<>();
                    // The logged week is "周" followed by that day's week value.
                    param.put("week", "周" + day_list.get(i).getWeek());
                    UMUpLog.upLog(ChaseCalendarActivity.this, "chase_cut_tab", param);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        API_TV.ins().getCalendarList("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int reqCode, String hintMsg, int errorCode, boolean cacheData) {
                // Only code 200 builds the screen; any other code leaves the loading animation
                // visible and the pager empty, and the callback returns false in every case.
                if (reqCode == 200) {
                    iv_load_bg.setVisibility(View.GONE);
                    ChaseListInfo     listInfo = new Gson().fromJson(response, ChaseListInfo.class);
                    day_list = listInfo.getDay_list();
                    ArrayList<ArrayList<VideoModel>> list = listInfo.getList();
                    // Tapping a day tab selects the page with the same index, which then fires
                    // onPageSelected above.
                    zhuiGengTimeListAdapter = new ZhuiGengTimeListAdapter(ChaseCalendarActivity.this, day_list, new ZhuiGengTimeListAdapter.OnTabSelectListener() {
                        @Override
                        public void   onTabSelect(int position) {
                            v_page.setCurrentItem(position);
                        }
                    });
                    rv_tab.setAdapter(zhuiGengTimeListAdapter);
                    // Pages are paired with days by index; day_list can be shorter than list, and a
                    // page without a matching day gets an empty week.
                    for (int p = 0; p < list.size(); p++) {
                        ZhuiGengListFragment zhuiGengListFragment = new ZhuiGengListFragment();
                        zhuiGengListFragment.putData(p, list.get(p), day_list.size() > p ? day_list.get(p).getWeek() : "");
                        fragments.add(zhuiGengListFragment);
                    }
                    CalanderFragmentAdapter calanderFragmentAdapter = new CalanderFragmentAdapter(getSupportFragmentManager(), fragments);
                    v_page.setAdapter(calanderFragmentAdapter);
                    // Pager and tab highlight are both set to index 3 so they agree from the
                    // start.
                    v_page.setCurrentItem(3);
                    zhuiGengTimeListAdapter.setPosition(3);
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        rv_tab = (WrapRecyclerView) findViewById(R.id.rv_tab);
        v_page = (ViewPager) findViewById(R.id.v_page);
        iv_load_bg = (ImageView) findViewById(R.id.iv_load_bg);
        // The loading image's background must be an AnimationDrawable in the layout, or this cast
        // throws; the animation runs until a 200 response hides the image.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_load_bg.getBackground();
        animationDrawable.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // Returning early when already finishing keeps a repeated back tap from calling
                // finish again.
                if (isFinishing()) {
                    return;
                }
                finish();
                break;
        }
    }

}
