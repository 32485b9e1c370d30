/*
 * Hosts a tab bar over a ViewPager holding an optional album tab and a rank list tab, together
 * with search entry points and a rank-time picker row. onCreateView builds everything once,
 * chooses the tab titles from two stored preferences and then calls initMainTabs. initMainTabs
 * binds the indicator titles to tab_ads and adds the matching child fragments to the pager. Both
 * places use the same preference test, which keeps titles and pages in step. An event listener
 * registered at creation switches pages on certain event codes and is removed in onDestroy.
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
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nextjoy.library.widget.magicindicator.text.ScaleTransitionPagerTitleView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.search.SearchActivity;
import com.video.lizhi.future.video.fragment.AllVideoFragment;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.TabAdapter;
import com.video.lizhi.utils.views.popup.RankTimePopup;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscoverFragment extends BaseFragment {

    private View rootView;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter;
    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private LinearLayout ll_search;
    private RelativeLayout rel_search;
    private View ll_rank_root;
    private TextView tv_rank_time;
    private String TAG = "DiscoverFragment";
    /**
     * Tab titles in page order. The indicator's count and title text are read from this list.
     */
    private ArrayList<String> tab_ads = new ArrayList<>();
    /**
     * Kept so the time picker callback can make the rank list reload through getDate.
     */
    private RankListFragment fragment3;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout, listeners and event registration below run only on the first onCreateView,
        // and later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover_az, null);
            tv_rank_time=(TextView) rootView.findViewById(R.id.tv_rank_time);
            ll_rank_root=rootView.findViewById(R.id.ll_rank_root);
            ImageView imageView=rootView.findViewById(R.id.search_ico);



            // In night mode the search icon uses its alternate drawable.
            if (AppConfig2.isNightMode((Context)getActivity())) {
                imageView.setBackgroundResource(R.drawable.ic_search_w_az);

            } else {
                imageView.setBackgroundResource(R.drawable.ic_search_az);
            }


            ll_rank_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker callback shows the chosen time, reloads the rank list and logs
                    // the choice. fragment3 is set in initMainTabs, which runs later in this same
                    // onCreateView, before any click can arrive.
                    new RankTimePopup(getActivity(),new RankTimePopup.IndustryCallBack(){

                        @Override
                        public void IndusCallBack(String result) {
                            tv_rank_time.setText(result);
                            fragment3.getDate();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("time",   result);
                            UMUpLog.upLog(getActivity(),"rank_time_select",params);
                        }
                    }).show(ll_rank_root);
                }
            });
            // The row starts hidden, and onPageSelected sets it to GONE again on every page
            // change.
            ll_rank_root.setVisibility(View.GONE);
            ImageView tabar= (ImageView) rootView.findViewById(R.id.tabar);
            // The spacer view is sized to the status bar height, which pushes the content below
            // the status bar.
            tabar.getLayoutParams().height= AppConfig2.getStatusBarHeight(getActivity());
            rel_search = rootView.findViewById(R.id.rel_search);
            ll_search=rootView.findViewById(R.id.ll_search);
            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            fragmentViewPager = rootView.findViewById(R.id.tabs_viewpager);
            fragmentPagerAdapter = new TabAdapter(getChildFragmentManager());
           AppLogger.d("当前城市等级为==========="+PreferenceHelper.ins().getStringShareData("city_sort","1"));
            // The album tab is added only when applock is not 1 and city_sort is not "1". Missing
            // values default to 1 and "1" and so hide it. For example, applock 0 with city_sort
            // "2" gives the tabs 专题 and 榜单; any other case gives only 榜单.
            if (PreferenceHelper.ins().getIntShareData("applock",1)!=1&&!PreferenceHelper.ins().getStringShareData("city_sort","1").equals("1")){
                tab_ads.add("专题");
            }
            tab_ads.add("榜单");

            initMainTabs();
            // Both search views log the same event with source "discover" and open search with an
            // empty query.
            rel_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap();
                    params.put("source", "discover");
                    UMUpLog.upLog(getActivity(),"search_page_start",params);
                    AppLogger.d("MobclickAgent.onEvent--------search_page_start");
                    SearchActivity.statrt(getActivity(), "");
                }
            });
            ll_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap();
                    params.put("source", "discover");
                    UMUpLog.upLog(getActivity(),"search_page_start",params);
                    AppLogger.d("MobclickAgent.onEvent--------search_page_start");
                    SearchActivity.statrt(getActivity(), "");
                }
            });
            fragmentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (i==2){
                        ll_rank_root.setVisibility(View.GONE);
                    }else{
                        ll_rank_root.setVisibility(View.GONE);
                    }
                    // A tab name is recorded only for pages 0 and 1. Any other index sends an
                    // empty map with the event.
                    HashMap<String, String> map = new HashMap<>();
                    if (i==0){
                        map.put("tabname", tab_ads.get(i));
                    }else if (i==1){
                        map.put("tabname", tab_ads.get(i));
                    }
                    AppLogger.d("position-="+i);
                    UMUpLog.upLog(getActivity(),"click_discover_tab",map);

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            EvtRunManager.Companion.startEvent(eventListener);

        }
        return rootView;
    }

    /**
     * 标签页初始化
     */
    private void initMainTabs() {
        // Nothing is built if the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        commonNavigator = new CommonNavigator(getContext());
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns the number of titles in tab_ads, or 0 when the list is null or empty.
                if (tab_ads != null && tab_ads.size() > 0) {
                    return tab_ads.size();
                }
                return 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                //顶部标题
                titleView.setText(tab_ads.get(index));
                //标题大小
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if (AppConfig2.isNightMode((Context) getActivity())) {
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                } else {
                    titleView.setNormalColor(Color.parseColor("#666666"));
                    titleView.setSelectedColor(Color.parseColor("#744BBC"));
                }
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap jumps straight to its page with no scroll animation.
                        fragmentViewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles; only the title
                // views change on selection.
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selected title in step with the pager's scrolling and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);

        // With no titles, no pages are added and the pager keeps no adapter.
        if (tab_ads == null || tab_ads.size() == 0) {
            return;
        }
        AlbumFragment fragment1 = AlbumFragment.newInstance();
        AllVideoFragment.newInstance(null);
         fragment3 = RankListFragment.newInstance();
        // This must match the test that filled tab_ads. Then page 0 is the album list and page 1
        // the rank list, or page 0 alone is the rank list.
        if (PreferenceHelper.ins().getIntShareData("applock",1)!=1&&!PreferenceHelper.ins().getStringShareData("city_sort","1").equals("1")) {
            fragmentPagerAdapter.addFragment(fragment1, "1");
        }
        fragmentPagerAdapter.addFragment(fragment3, "3");
        fragmentViewPager.setAdapter(fragmentPagerAdapter);
    }


    /**
     * Codes 20516 and 20517 select page 0, and 20518 and 20519 request page 2. The null checks
     * cover events that arrive before the pager is built.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 20516:
                case 20517:
                    if (fragmentViewPager != null) {
                        fragmentViewPager.setCurrentItem(0);
                    }
                    break;
                case 20518:
                case 20519:
                    if (fragmentViewPager != null) {
                        fragmentViewPager.setCurrentItem(2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that was registered once in onCreateView, so events stop reaching
        // this fragment after it is destroyed.
        EvtRunManager.Companion.delect(eventListener);
    }
}
