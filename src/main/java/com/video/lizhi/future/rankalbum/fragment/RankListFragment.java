/*
 * Shows ranking categories as a tab strip, with one RankingPageFragment per category. onCreateView
 * inflates the layout once and asks API_Rank for the category list. tabCallBack parses the JSON
 * into parallel key and name lists, then calls initMainTabs to build the titles, the indicator and
 * the pages. On failure an error view appears, and tapping it, or resuming while it shows,
 * requests the list again. An EvtRunManager listener, registered at creation and removed in
 * onDestroy, refreshes the tab strip on two event codes, and getDate broadcasts a message so that
 * listeners can reload.
 */
package com.video.lizhi.future.rankalbum.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.nextjoy.library.widget.magicindicator.text.ScaleTransitionPagerTitleView;
import com.nextjoy.library.widget.magicindicator.util.UIUtil;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_Rank;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.TabAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private String TAG = "VideoFragment";
    /**
     * These are the loading spinner, the retry or error view, and the rank_view container, which
     * is hidden together with the indicator.
     */
    private View loding_pd, error_bg, rank_view;
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter;
    /**
     * Holds the pages built by the last initMainTabs run; onResume checks its size to know whether
     * any pages exist.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled in parallel from each response: tab_ads holds each entry's key and tab_ads_name holds
     * its value at the same index.
     */
    private ArrayList<String> tab_ads = new ArrayList<>();
    private ArrayList<String> tab_ads_name = new ArrayList<>();
    /**
     * Index of the last selected page. Title taps use it to decide whether to animate.
     */
    private int startpage = 0;
    /**
     * The parsed response as received. Titles and page titles are read back from it by tab index.
     */
    private List<HashMap<String, String>> tab_datas;
    static boolean noWhite = true;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and then cached, so the request and the event registration
        // below happen once per instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.rank_list_fragment_az, null);
            loding_pd = rootView.findViewById(R.id.loding_pd);
            error_bg = rootView.findViewById(R.id.error_bg);
            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            fragmentViewPager = rootView.findViewById(R.id.tabs_viewpager);
            rank_view = rootView.findViewById(R.id.rank_view);

            fragmentPagerAdapter = new TabAdapter(getChildFragmentManager());
            // Keeps one page on each side of the current page alive.
            fragmentViewPager.setOffscreenPageLimit(1);
            // The request is sent only after the view fields that the callback touches have been
            // assigned above, so the callback can run whenever the response arrives.
            API_Rank.ins().getRunkTags(TAG, tabCallBack);
            EvtRunManager.Companion.startEvent(listenter);
            AppLogger.d("打印DPI" + getActivity().getResources().getDisplayMetrics().densityDpi);
            error_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    API_Rank.ins().getRunkTags(TAG, tabCallBack);
                }
            });
            // An applock value of 1, which is also the default, hides the indicator and rank_view;
            // any other value shows them.
            if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
                magicIndicator.setVisibility(View.GONE);
                rank_view.setVisibility(View.GONE);
            } else {
                magicIndicator.setVisibility(View.VISIBLE);
                rank_view.setVisibility(View.VISIBLE);
            }

        }
        return rootView;
    }

    //热榜分类获取回调
    StringResponseCallback tabCallBack = new StringResponseCallback() {
        // Handles both the first load and every retry. The return value is false on every path.
        @Override
        public boolean onStringResponse(String data, int status, String msg, int flag, boolean isCache) {
            // Only a non-empty body with status 200 is parsed, and anything else shows the network
            // toast and the error view. isCache is not read, so a cached response is treated like
            // a fresh one.
            if (!TextUtils.isEmpty(data) && status == 200) {
                try {
                    Type type = new TypeToken<List<HashMap<String, String>>>() {
                    }.getType();
                    // Expects a JSON array of objects that map a tab key to its display name. For
                    // example, [{"a":"Hot"},{"b":"New"}] gives tab_ads [a, b] and tab_ads_name
                    // [Hot, New]. A parse failure lands in the outer catch and shows the error
                    // view.
                    List<HashMap<String, String>> list = new Gson().fromJson(data, type);
                    tab_datas = list;
                    // Both lists are cleared first, so a retry replaces the tabs rather than
                    // appending to them.
                    tab_ads_name.clear();
                    tab_ads.clear();
                    // Every entry of every map is added. Later code indexes tab_datas by tab
                    // position, though, so each map is expected to hold exactly one entry.
                    for (HashMap<String, String> map : list) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            tab_ads.add(entry.getKey());
                            tab_ads_name.add(entry.getValue());
                        }
                    }
                    // The first tab counts as shown on load, so its event is sent here;
                    // onPageSelected only covers later changes.
                    try {
                        if (tab_ads_name.size() != 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("tabName", tab_ads_name.get(0));
                            UMUpLog.upLog(getActivity(), "click_rank_tab_0", map);
                        }
                    } catch (Exception e) {
                    }
                    // On success the spinner and the error view are hidden before the tabs are
                    // built.
                    loding_pd.setVisibility(View.INVISIBLE);
                    error_bg.setVisibility(View.GONE);
                    initMainTabs();

                } catch (Exception e) {
                    error_bg.setVisibility(View.VISIBLE);
                    ToastUtil.showCenterToast("数据出错啦");
                }
            } else {
                ToastUtil.showCenterToast("网络出错啦！");
                error_bg.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    /**
     * Runs after each successful response, so every retry builds a new navigator and adds one more
     * page-change listener to the same pager.
     */
    private void initMainTabs() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        commonNavigator = new CommonNavigator(getContext());
        fragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the analytics call so title taps always see the latest page.
                startpage = position;
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // Any exception from the name lookup or the logging is swallowed, so a tab
                    // change is never interrupted by analytics.
                    map.put("tabName", tab_ads_name.get(position));
                    UMUpLog.upLog(getActivity(), "click_rank_tab_" + position, map);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (null != tab_ads && tab_ads.size() > 0) ? tab_ads.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ScaleTransitionPagerTitleView navtorTitle = new ScaleTransitionPagerTitleView(context);
                // Reads the title from tab_datas by key. With one entry per map, this equals
                // tab_ads_name at the same index.
                navtorTitle.setText(tab_datas.get(index).get(tab_ads.get(index)));
                navtorTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (AppConfig2.isNightMode(getActivity())) {
                    navtorTitle.setNormalColor(Color.parseColor("#888888"));
                    navtorTitle.setSelectedColor(Color.parseColor("#ffffff"));
                } else {
                    navtorTitle.setNormalColor(Color.parseColor("#666666"));
                    navtorTitle.setSelectedColor(Color.parseColor("#744BBC"));
                }

                // A search_line_az drawable is set at its natural size under the text, 40px below
                // it, with the text centred.
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.search_line_az);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                navtorTitle.setCompoundDrawables(null, null, null, rightDrawable);
                navtorTitle.setCompoundDrawablePadding(40);
                navtorTitle.setGravity(Gravity.CENTER);
                navtorTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps of more than one page skip the animation, and nearer ones scroll.
                        // With startpage 0, tapping index 3 gives 3 - 0 > 1 and jumps straight
                        // there, while tapping index 1 animates.
                        if (index - startpage > 1 || startpage - index > 1) {
                            fragmentViewPager.setCurrentItem(index, false);
                        } else {
                            fragmentViewPager.setCurrentItem(index);
                        }
                    }
                });
                return navtorTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Draws a line in the selected colour, offset 3dp from the bottom, with 1.5dp
                // rounded corners.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#744BBC"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);
        // With no tabs the method returns after binding, which leaves the pager without pages.
        if (null == tab_ads || tab_ads.size() == 0) {
            return;
        }
        // The old pages are dropped and a new TabAdapter is made, so a refetch does not stack new
        // pages on top of the previous ones.
        fragments.clear();
        fragmentPagerAdapter = new TabAdapter(getChildFragmentManager());
        for (int i = 0; i < tab_ads.size(); i++) {
            // Each page is built from the key and the name at the same index, and its adapter
            // title comes from tab_datas.
            RankingPageFragment fragment = RankingPageFragment.newInstance(tab_ads.get(i), tab_ads_name.get(i));
            fragments.add(fragment);
            fragmentPagerAdapter.addFragment(fragment, tab_datas.get(i).get(tab_ads.get(i)));
            // The adapter is set and page 0 is selected on every pass, each time with one more
            // page. After the last pass the pager holds all pages with the first one selected.
            fragmentViewPager.setAdapter(fragmentPagerAdapter);
            magicIndicator.onPageSelected(0);
            fragmentViewPager.setCurrentItem(0);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        }
    }


    /**
     * Takes no arguments; the category list is fetched by the fragment itself.
     */
    public static RankListFragment newInstance() {
        RankListFragment fragment = new RankListFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreateView.
        EvtRunManager.Companion.delect(listenter);
    }

    EventListener listenter = new EventListener() {
        @Override
        public void handleMessage(int msg, int isNight, int arg2, Object data) {
            switch (msg) {
                // The argument is capped at 505 and halved, and then both the halved value and 255
                // minus it become two-digit hex strings. For example, 600 is capped to 505 and
                // halves to 252, giving fc; 255 - 252 = 3 is padded to 03.
                case 21767:
                    // The navigator exists only once tabs have been built, so earlier events are
                    // ignored.
                    if (null == commonNavigator) return;
                    int scale1 = isNight > 505 ? 505 : isNight;
                    scale1 = scale1 / 2;
                    String str = Integer.toHexString(scale1);
                    if (str.length() == 1) {
                        str = "0" + str;
                    }
                    commonNavigator.notifyDataSetChanged();
                    String str1;
                    int scale = 255 - scale1;
                    str1 = Integer.toHexString(scale);
                    if (str1.length() == 1) {
                        str1 = "0" + str1;
                    }
                    break;
                case 21888:
                    // Rebuilds the title views, so that getTitleView runs again and picks up the
                    // current night-mode colours.
                    if (null != commonNavigatorAdapter) {
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Loads nothing itself. It broadcasts message 2384 with no arguments, and PiankuFragment calls
     * it after a rank time is chosen.
     */
    public void getDate() {
        MessageCenter.getInstance().sendMessage(2384, 0, 0, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the last request failed, resuming the screen retries it.
        if (error_bg.getVisibility() == View.VISIBLE) {
            API_Rank.ins().getRunkTags(TAG, tabCallBack);
        }
        // Pages exist only after a successful initMainTabs. The current page is taken from the
        // adapter and cast to RankingPageFragment, the only type that initMainTabs adds.
        if (null != fragmentViewPager && null != fragmentPagerAdapter && fragments.size() > 0) {
            final int position = fragmentViewPager.getCurrentItem();
            Fragment item = fragmentPagerAdapter.getItem(position);
            RankingPageFragment fragment = (RankingPageFragment) item;
        }
    }
}
