/*
 * Builds a tab strip and a ViewPager whose tabs come from a tab-list request sent the first time
 * the view is created. When a non-empty response with code 200 arrives, it is parsed into a
 * VideoTab, and initMainTabs builds a navigator with one scaling title per entry and a line
 * indicator, then binds the strip to the pager. For each entry it adds one MaJiaFragment, created
 * with the entry's news_type as the column id and its name as the title, so every page loads its
 * own column.
 */
package com.video.lizhi.future.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.net.StringResponseCallback;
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
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MajiaMainFragment extends BaseFragment {
    final private String TAG = "MajiaMainFragment";
    private View rootView;
    private MagicIndicator magicIndicator;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.activity_majia_az, null);
            // Makes im_title exactly as tall as the status bar.
            rootView.findViewById(R.id.im_title).getLayoutParams().height = AppConfig2.getStatusBarHeight(getActivity());
            magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
            fragmentViewPager = (ViewPager) rootView.findViewById(R.id.tabs_viewpager);
            // Uses the child fragment manager because the tab pages are nested inside this
            // fragment.
            fragmentPagerAdapter = new TabAdapter(getChildFragmentManager());
            // The tabs are built only in tabCallBack; before the response arrives, the strip and
            // the pager stay empty.
            API_GameVideo.ins().getDoubanVideoTabList(TAG, tabCallBack);
        }
        return rootView;
    }

    List<VideoTab.ListBean> tabTempList = new ArrayList<>();

    StringResponseCallback tabCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String json, int errno, String msg, int type, boolean isBigData) {
            // An empty body or a code other than 200 builds no tabs, and nothing retries.
            if (!TextUtils.isEmpty(json) && errno == 200) {
                VideoTab videoTab = GsonUtils.json2Bean(json, VideoTab.class);
                initMainTabs(videoTab);
            }
            return false;
        }
    };

    private void initMainTabs(VideoTab videoTab) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives 0 titles when the parse result is null or its list is empty.
                return videoTab != null && videoTab.getList().size() > 0 ? videoTab.getList().size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // getCount keeps index within the list, so the title for tab i is the name of
                // entry i.
                simplePagerTitleView.setText(videoTab.getList().get(index).getName());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#744BBC"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager; the bind call below makes swipes move
                        // the indicator too.
                        fragmentViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#744BBC"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding happens before the pager has an adapter; setAdapter comes at the end, and only
        // when there are entries.
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);
        if (videoTab != null && videoTab.getList().size() != 0) {
            for (int i = 0; i < videoTab.getList().size(); i++) {
                // Fragments are added in list order, the same order as the titles. Example: with
                // three entries, page 1 holds the fragment for entry 1, under the title that
                // getTitleView(1) shows.
                MaJiaFragment tvMainTabFragment = MaJiaFragment.newInstance(videoTab.getList().get(i).getNews_type(), videoTab.getList().get(i).getName());
                fragmentPagerAdapter.addFragment(tvMainTabFragment, videoTab.getList().get(i).getName());
            }
            // The adapter is set once, after all fragments are added, so the pager opens with
            // every page already in place.
            fragmentViewPager.setAdapter(fragmentPagerAdapter);
        }
    }


}
