/*
 * Shows a discover screen: a one-title tab strip over a ViewPager, two search entry points and a
 * rank-time picker bar. onCreateView inflates the layout once and wires the click listeners, then
 * calls initMainTabs, which binds the MagicIndicator to the pager and fills the pager adapter. The
 * picker's callback puts the chosen time on the bar and asks the held RankListFragment to reload
 * through getDate. An EvtRunManager listener is registered at creation and removed in onDestroy,
 * and it lets other screens switch the pager page by event code. Analytics events go out on
 * create, on page change and on each search tap.
 */
package com.video.lizhi.future.rankalbum.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nextjoy.library.widget.magicindicator.text.ScaleTransitionPagerTitleView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.search.SearchActivity;
import com.video.lizhi.future.video.fragment.AllVideoFragment;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.TabAdapter;
import com.video.lizhi.utils.views.popup.RankTimePopup;

import java.util.ArrayList;
import java.util.HashMap;

public class PiankuFragment extends BaseFragment {

    private View rootView;
    private String TAG = "DiscoverFragment";
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter;
    /**
     * Titles for the tab strip. The navigator adapter reads its size and its entries, so it must
     * be filled before initMainTabs runs; after onCreateView it holds one title.
     */
    private ArrayList<String> tab_ads = new ArrayList<>();
    private RelativeLayout rr;
    private LinearLayout ll_search;
    private RelativeLayout rel_search;
    /**
     * Assigned in initMainTabs and used by the rank-time callback to trigger a reload; it stays
     * null if initMainTabs returns before reaching that point.
     */
    private RankListFragment fragment3;
    private TextView tv_rank_time;
    private View ll_rank_root;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance, and later calls return the cached
        // view, so the listeners, the first analytics event and the event registration are not
        // repeated.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_discover_az, null);
            //友盟埋点_发现页
            HashMap<String, String> map = new HashMap<>();
            map.put("tabname", "片库");
            UMUpLog.upLog(getActivity(), "click_discover_tab", map);
            tv_rank_time = rootView.findViewById(R.id.tv_rank_time);
            ll_rank_root = rootView.findViewById(R.id.ll_rank_root);
            rr = rootView.findViewById(R.id.rr);
            ImageView search_ico = (ImageView) rootView.findViewById(R.id.search_ico);
            // In night mode the light search icon is used, otherwise the dark one.
            if (AppConfig2.isNightMode(getActivity())) {
                search_ico.setBackgroundResource(R.drawable.ic_search_w_az);
            } else {
                search_ico.setBackgroundResource(R.drawable.ic_search_az);
            }
            // The rr container starts hidden, and the rank-time bar is hidden a few lines below as
            // well.
            rr.setVisibility(View.GONE);
            ll_rank_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup reports the chosen time string. It becomes the bar label, the rank
                    // list is asked to refresh, and the choice is logged with key time.
                    RankTimePopup rankTimePopup = new RankTimePopup(getActivity(), new RankTimePopup.IndustryCallBack() {
                        @Override
                        public void IndusCallBack(String indusId) {
                            tv_rank_time.setText(indusId);
                            // getDate only broadcasts a message, so whichever rank page listens
                            // for it does the reload.
                            fragment3.getDate();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("time", indusId);
                            UMUpLog.upLog(getActivity(), "rank_time_select", map);
                        }
                    });
                    rankTimePopup.show(ll_rank_root);
                }
            });
            ll_rank_root.setVisibility(View.GONE);
            // The tabar image is sized to the status bar height so that content starts below it.
            // Only the existing LayoutParams object is changed, before the view is first laid out,
            // so the first layout pass picks up the new height.
            int height = AppConfig2.getStatusBarHeight(getActivity());
            ImageView tabar_iv = (ImageView) rootView.findViewById(R.id.tabar);
            ViewGroup.LayoutParams lp_tabar = tabar_iv.getLayoutParams();
            lp_tabar.height = height;
            rel_search = rootView.findViewById(R.id.rel_search);
            ll_search = rootView.findViewById(R.id.ll_search);
            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            fragmentViewPager = rootView.findViewById(R.id.tabs_viewpager);
            fragmentPagerAdapter = new TabAdapter(getChildFragmentManager());
            AppLogger.d("当前城市等级为===========" + PreferenceHelper.ins().getStringShareData("city_sort", "1"));
            // The single title must be added before initMainTabs, because that method returns
            // before setting the pager adapter when the list is empty.
            tab_ads.add("片库");
            initMainTabs();
            // This tap area and ll_search below send the same analytics event with source
            // discover, and both open the search screen with an empty query.
            rel_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "discover");
                    UMUpLog.upLog(getActivity(), "search_page_start", map);
                    AppLogger.d("MobclickAgent.onEvent--------search_page_start");
                    SearchActivity.statrt(getActivity(), "");
                }
            });
            ll_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "discover");
                    UMUpLog.upLog(getActivity(), "search_page_start", map);
                    AppLogger.d("MobclickAgent.onEvent--------search_page_start");
                    SearchActivity.statrt(getActivity(), "");
                }
            });
            fragmentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The rank-time bar stays hidden whichever page is selected.
                    if (position == 2) {
                        ll_rank_root.setVisibility(View.GONE);
                    } else {
                        ll_rank_root.setVisibility(View.GONE);
                    }
                    //友盟埋点_发现页
                    HashMap<String, String> map = new HashMap<>();
                    // Only page 0 gets a tabname, so for any other position the event is sent with
                    // an empty map.
                    if (position == 0) {
                        map.put("tabname", "片库");
                    }
                    AppLogger.d("position-=" + position);
                    UMUpLog.upLog(getActivity(), "click_discover_tab", map);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Paired with the removal in onDestroy; it sits inside the one-time block so the
            // listener is registered once per instance.
            EvtRunManager.Companion.startEvent(eventListener);
        }
        return rootView;
    }

    /**
     * Returns without changing anything when the activity is gone. Otherwise it binds the
     * indicator to the pager first and only then adds pages, so when there are no titles it
     * returns with the indicator bound and no adapter set.
     */
    private void initMainTabs() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        commonNavigator = new CommonNavigator(getContext());
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count equals the list size, and it is 0 when the list is empty.
                return (null != tab_ads && tab_ads.size() > 0) ? tab_ads.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a scaling text view at 17dip, with normal and selected colours
                // chosen by night mode.
                ScaleTransitionPagerTitleView navtorTitle = new ScaleTransitionPagerTitleView(context);
                navtorTitle.setText(tab_ads.get(index));
                navtorTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (AppConfig2.isNightMode(getActivity())) {
                    navtorTitle.setNormalColor(Color.parseColor("#999999"));
                    navtorTitle.setSelectedColor(Color.parseColor("#ffffff"));
                } else {
                    navtorTitle.setNormalColor(Color.parseColor("#666666"));
                    navtorTitle.setSelectedColor(Color.parseColor("#744BBC"));
                }
                navtorTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps to its page without the scroll animation.
                        fragmentViewPager.setCurrentItem(index, false);
                    }
                });
                return navtorTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the titles.
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);
        if (null == tab_ads || tab_ads.size() == 0) {
            return;
        }
        // The pager receives one page, the AllVideoFragment titled 2. fragment3 is kept in a field
        // for the rank-time callback.
        AlbumFragment fragment1 = AlbumFragment.newInstance();
        AllVideoFragment fragment2 = AllVideoFragment.newInstance(null);
        fragment3 = RankListFragment.newInstance();
        fragmentPagerAdapter.addFragment(fragment2, "2");
        fragmentViewPager.setAdapter(fragmentPagerAdapter);
    }

    /**
     * Event codes 20516 and 20517 move the pager to its first page, and 20518 and 20519 move it to
     * index 2. The null checks cover events that arrive before onCreateView has built the pager.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 20516:
                case 20517:
                    if (null != fragmentViewPager) {
                        fragmentViewPager.setCurrentItem(0);
                    }
                    break;
                case 20518:
                case 20519:
                    if (null != fragmentViewPager) {
                        fragmentViewPager.setCurrentItem(2);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreateView. This is done in onDestroy rather than
        // onDestroyView because the cached rootView, and the registration made with it, last as
        // long as the fragment.
        EvtRunManager.Companion.delect(eventListener);
    }
}
