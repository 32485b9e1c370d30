/*
 * Hosts two tabs over a ViewPager, a YanZhiListFragment and a JiaoYouListFragment, with a
 * MagicIndicator strip for switching between them. onCreateView builds the view once, sizes a top
 * spacer to the status bar height and calls initMainTabs. The titles in strArr set the strip's tab
 * count, and the fragments are added to the TabAdapter in the same order, so tab i and page i line
 * up. ViewPagerHelper.bind then keeps the strip in step with the pager.
 */
package com.video.lizhi.future.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.base.BaseFragment;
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
import com.video.lizhi.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class YanzhiJiaoyouFragment extends BaseFragment {

    private View rootView;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private ViewPager fragmentViewPager;
    private TabAdapter fragmentPagerAdapter;
    private String TAG = "YanzhiJiaoyouFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yanzhijiaoyou_az, null);
            // The view with id height works as a spacer as tall as the status bar, pushing the
            // content below it.
            rootView.findViewById(R.id.height).getLayoutParams().height = AppConfig2.getStatusBarHeight((Context) getActivity());
            magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
            fragmentViewPager = rootView.findViewById(R.id.tabs_viewpager);
            // Uses the child fragment manager because the pages are nested inside this fragment.
            fragmentPagerAdapter = new TabAdapter(getChildFragmentManager());
            initMainTabs();
        }
        return rootView;
    }

    private List<Fragment> fragments = new ArrayList<>();
    String[] strArr=new String[]{"颜值","交友"};

    /**
     * Must run after fragmentViewPager and magicIndicator are found, since it attaches the adapter
     * and the navigator to them.
     */
    private void initMainTabs() {
        commonNavigator = new CommonNavigator(getContext());
        fragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                // The count comes from strArr, so adding a tab means adding a title here and a
                // fragment to the TabAdapter at the matching position.
                return strArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(strArr[position]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#744BBC"));
                // Tapping a title moves the pager to that page. position is final, so each
                // listener keeps its own index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses the same purple as the selected title, has a 3dp vertical
                // offset and 1.5dp rounded corners, all converted to pixels for the current
                // screen.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3.0));
                linePagerIndicator.setColors(Color.parseColor("#744BBC"));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return linePagerIndicator;
            }

        };
        commonNavigator.setAdapter(commonNavigatorAdapter);

        // For YanZhiListFragment, this string becomes its columnname, which its click analytics
        // report.
        YanZhiListFragment tab1Fragment= YanZhiListFragment.newInstance("颜值");
        JiaoYouListFragment tab2Fragment= JiaoYouListFragment.newInstance("交友");

        fragments.add(tab1Fragment);
        fragments.add(tab2Fragment);

        // The order here must match strArr: index 0 is the first title and index 1 the second.
        fragmentPagerAdapter.addFragment(tab1Fragment, "颜值");
        fragmentPagerAdapter.addFragment(tab2Fragment, "交友");

        fragmentViewPager.setAdapter(fragmentPagerAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding comes last, after both the pager adapter and the navigator are set, and links
        // the indicator's position to the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);
    }
}
