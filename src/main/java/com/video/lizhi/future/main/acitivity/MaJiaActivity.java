/*
 * Builds a screen of tabs whose titles and pages come from a server tab list. onCreate makes the
 * status bar translucent with dark icons, sizes a spacer view to the status bar height, finds the
 * indicator and pager, and requests the list using TAG as its tag. The callback parses a non-empty
 * 200 response into a VideoTab and hands it to initMainTabs. That method builds one scaling title
 * per entry in a navigator bound to the pager and one MaJiaFragment per entry in the pager
 * adapter, so title i and page i come from the same list entry.
 */
package com.video.lizhi.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.StatusBarHelper;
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
import com.video.lizhi.future.main.fragment.MaJiaFragment;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.adapter.TabAdapter;

public class MaJiaActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager      fragmentViewPager;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private TabAdapter              fragmentPagerAdapter;
    /**
     * Passed as the tag of the tab-list request.
     */
    private String                  TAG = "MaJiaActivity";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MaJiaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void   onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setDarkIcons(this, true);
        setContentView(R.layout.activity_majia_az);
        // The status bar height becomes the height of im_title, so with the translucent status bar
        // the content below starts beneath the bar rather than behind it.
        int mStatusBarHeight = AppConfig2.getStatusBarHeight((Context) this);
        findViewById(R.id.im_title).getLayoutParams().height = mStatusBarHeight;
        magicIndicator = findViewById(R.id.magic_indicator);
        fragmentViewPager = findViewById(R.id.tabs_viewpager);
        // The adapter is created empty here and is only filled and attached once the tab list
        // arrives.
        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        API_GameVideo.ins().getVideoTabList(TAG, tabCallBack);
    }

    /**
     * Initialized as a field, so it already exists when onCreate passes it to the request.
     */
    StringResponseCallback tabCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int reqCode, String hintMsg, int errorCode, boolean cacheData) {
            // An empty response or a code other than 200 leaves the screen without tabs or pages;
            // the callback returns false either way.
            if (!TextUtils.isEmpty(response)) {
                if (reqCode == 200) {
                    VideoTab tabList = GsonUtils.json2Bean(response, VideoTab.class);
                    initMainTabs(tabList);
                }
            }
            return false;
        }
    };

    private void   initMainTabs(final VideoTab videoTab) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Every method of this listener has an empty body, so page moves trigger nothing extra
        // here.
        fragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {}

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab object or an empty list yields zero titles; getList itself must not
                // return null, or this check throws.
                if (videoTab != null && videoTab.getList().size() > 0) {
                    return videoTab.getList().size();
                }
                return 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(videoTab.getList().get(position).getName());
                scaleTransitionPagerTitleView.setTextSize(17);
                // Titles are grey when not selected and purple when selected, matching the
                // indicator colour below.
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#744BBC"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentViewPager.setCurrentItem(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The 3dp offset and 1.5dp corner radius are converted to pixels for the current
                // screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setColors(Color.parseColor("#744BBC"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);
        // 数据
        if (videoTab != null) {
            // Fragments are added in list order with each entry's column id and name; the pager
            // gets its adapter only when there is at least one entry, and otherwise stays without
            // one.
            if (videoTab.getList().size() != 0) {
                for (int i = 0; i < videoTab.getList().size(); i++) {
                    MaJiaFragment fragment = MaJiaFragment.newInstance(videoTab.getList().get(i).getColumn_id(), videoTab.getList().get(i).getName());
                    fragmentPagerAdapter.addFragment(fragment, videoTab.getList().get(i).getName());
                }
                fragmentViewPager.setAdapter(fragmentPagerAdapter);
            }
        }

    }
}
