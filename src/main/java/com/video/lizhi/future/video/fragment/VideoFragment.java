/*
 * Hosts the home screen's top tab strip and tab pager, with a search bar, history and download
 * shortcuts, and a tab sort dialog. On first view creation it sends a tab version request whose
 * callback, tabCallBack, either rebuilds the tabs from the cached JSON or calls getTabs to fetch
 * the full list; both paths end in initMainTabs, which builds the indicator titles and one child
 * fragment per tab. An EventListener registered with EvtRunManager recolours the header as content
 * scrolls and may show a return-to-home ad. Shared fields such as startpage, selectPager and
 * selectFragment carry the current page across rebuilds.
 */
package com.video.lizhi.future.video.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.DpUtils;
import com.nextjoy.library.util.TimeUtil;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nextjoy.library.widget.magicindicator.text.ScaleTransitionPagerTitleView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.search.SearchActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.common.TabColorConfig;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.AppSplashImageBean;
import com.video.lizhi.server.entry.TabTypeBeans;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.adapter.CalanderFragmentAdapter;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.PaiXuDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoFragment extends BaseFragment {
    /**
     * Passed as the request tag to every API_GameVideo call made here.
     */
    private String TAG = "VideoFragment";

    private ViewPager fragmentViewPager;
    private MagicIndicator magicIndicator;
    /**
     * Recent search terms read from the "search_date_list" preference, split on "☆"; starts empty
     * so it is never null.
     */
    private String[] tmpAuthors = new String[]{};
    private CommonNavigator commonNavigator;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Static, so one value is shared by every instance; the scroll event sets it to false once the
     * header is more than 80% opaque and back to true below that.
     */
    static boolean noWhite = true;
    /**
     * Title colour strings; initMainTabs resets them to TabColorConfig defaults and the scroll
     * event rewrites them from the scroll distance.
     */
    private String colorN, colorS;
    private TextView search_title;
    private String searchString = "";
    /**
     * Index of the page currently shown; updated in onPageSelected and read by title clicks and
     * the sort button.
     */
    private int startpage = 0;
    private View loding_pd, top_rl,error_bg;
    private ImageView iv_loding;
    private View rootView;
    private RelativeLayout search_rel, rel_history, rel_download;//搜索、历史、下载

    private VideoTab tabs;
    private ImageView top_wite;

    private CalanderFragmentAdapter fragmentPagerAdapter;
    /**
     * True until initMainTabs first picks a starting page; after that, rebuilds restore
     * selectPager instead.
     */
    private boolean showInitFragment = true;


    private ImageView iv_yinying, iv_history, iv_download, iv_more;


    private LinearLayout top_bg;


    private AnimationDrawable lodingAnimation;

    private String stringShareData;


    /**
     * Fetches the full tab list. On success it parses the JSON, caches the raw string, sets the
     * "tab_user_seeting_key" flag to true, shows the first tab's default search text, hides the
     * loader and error overlay, and builds the tabs. On failure it shows the error overlay, whose
     * tap restarts from the version request (tabCallBack) rather than from this method.
     */
    private void getTabs() {
        API_GameVideo.ins().getVideoTabList(TAG, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String bean, int errCode, String msg, int requestCode, boolean success) {
                if (!TextUtils.isEmpty(bean) && errCode == 200) {
                    tabs = GsonUtils.json2Bean(bean, VideoTab.class);
                    PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", bean);
                    PreferenceHelper.ins().commit();
                    PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", true);
                    PreferenceHelper.ins().commit();
                    // Assumes the parsed list has at least one entry; an empty list would throw
                    // here before initMainTabs' own empty check runs.
                    search_title.setText(tabs.getList().get(0).getSearch_default_text());
                    loding_pd.setVisibility(View.GONE);
                    initMainTabs(tabs);
                    error_bg.setVisibility(View.GONE);
                }else {
                    ToastUtil.showCenterToast("网络出错啦！");
                    error_bg.setVisibility(View.VISIBLE);
                    error_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            API_GameVideo.ins().getVideoTabListType(TAG, tabCallBack);
                        }
                    });
                }
                return false;
            }
        });
    }


    /**
     * Handles the tab version response, which carries a times value. The full list is fetched
     * again when times differs from the cached "tab_user_seeting_boolen" int, when no tab JSON is
     * cached, or when "tab_user_seeting_key" reads true (its default and the value getTabs
     * stores). Only if all three pass is the cached JSON reused. Example: cached times 3, response
     * times 4, so 4 is stored and getTabs runs.
     */
    final StringResponseCallback tabCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int errCode, String msg, int requestCode, boolean success) {
            if (!TextUtils.isEmpty(response) && errCode == 200) {
                String stringShareData = PreferenceHelper.ins().getStringShareData("tab_user_seeting_string", "");
                int intShareData = PreferenceHelper.ins().getIntShareData("tab_user_seeting_boolen", 0);
                TabTypeBeans tabTypeBeans = new Gson().fromJson(response, TabTypeBeans.class);
                int times = tabTypeBeans.getTimes();
                // Stores the new times value before fetching, so the next response with the same
                // value can take the cached path.
                if (times != intShareData || TextUtils.isEmpty(stringShareData) || PreferenceHelper.ins().getBooleanShareData("tab_user_seeting_key", true)) {
                    PreferenceHelper.ins().storeIntShareData("tab_user_seeting_boolen", times);
                    PreferenceHelper.ins().commit();
                    getTabs();
                } else {
                    // Rebuilds from the JSON cached by an earlier getTabs without another network
                    // call.
                    tabs = GsonUtils.json2Bean(stringShareData, VideoTab.class);
                    search_title.setText(tabs.getList().get(0).getSearch_default_text());
                    loding_pd.setVisibility(View.GONE);
                    initMainTabs(tabs);
                    error_bg.setVisibility(View.GONE);
                }
            }else {
                getTabs();
                ToastUtil.showCenterToast("网络出错啦！");
                error_bg.setVisibility(View.VISIBLE);
                error_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        API_GameVideo.ins().getVideoTabListType(TAG, tabCallBack);
                    }
                });
            }

            return false;
        }
    };

    /**
     * 计算字体颜色渐变值
     */
    EventListener listenter = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int type, Object obj) {
            // Event 21767 carries a scroll distance in arg1 and recolours the header from it.
            if (what == 21767) {
                if (commonNavigator == null) {
                    return;
                }
                int distance = arg1;
                // Caps the distance at 505, so alp below stays within 3 to 255.
                if (distance > 505) {
                    distance = 505;
                }
                // Integer division halves the distance: 0 gives 255, 100 gives 205, 505 gives 252
                // and so 3.
                int alp = 255 - ((distance / 2));

                String alphaHex = Integer.toHexString(alp);
                // Pads single-digit hex so the colour string keeps its length; alp 3 becomes "03",
                // giving colorN "#c0030303".
                if (alphaHex.length() == 1) {
                    alphaHex = "0" + alphaHex;
                }
                // Repeats the same byte for red, green and blue, so the title colour is a grey
                // that darkens as the distance grows; the indicator is refreshed so its title
                // views are rebuilt.
                colorN = "#c0" + alphaHex + alphaHex + alphaHex;
                colorS = "#FF" + alphaHex + alphaHex;
                commonNavigator.notifyDataSetChanged();
                search_title.setTextColor(Color.parseColor(colorN));
                String alphaHex2 = Integer.toHexString(255 - alp);
                if (alphaHex2.length() == 1) {
                    alphaHex2 = "0" + alphaHex2;
                }
                top_rl.setVisibility(View.VISIBLE);
                // Events of type 100 leave the header alpha and noWhite as they are.
                if (type != 100) {
                    // Header opacity scales linearly: distance 0 is transparent, 505 fully opaque;
                    // above 404 (0.8) noWhite becomes false.
                    top_rl.setAlpha(distance / 505f);
                    if (distance / 505f > 0.8) {
                        noWhite = false;
                    } else {
                        noWhite = true;
                    }
                }
                // The search box background switches style once the distance reaches 255.
                if (distance < 255) {
                    search_rel.setBackgroundResource(R.drawable.shape_search_kuang_tm_az);
                } else {
                    search_rel.setBackgroundResource(R.drawable.shape_search_kuang_tm_white_az);
                }
            } else if (what == 2352) {
                // 当天未展示过时加载返回首页全屏广告
                if (isVisibleToUser) {
                    String lastShowString = PreferenceHelper.ins().getStringShareData("hom_retrun_ad", "-1");
                    // Shows the full-screen ad when no timestamp is stored yet ("-1") or the
                    // stored one is not labelled today by TimeUtil.
                    if (lastShowString.equals("-1") || !TimeUtil.getDayLabel(lastShowString).equals("今天")) {
                        ADTableScreenUtils.ins().LoadFullVideo((BaseActivity) getActivity(), null, ADTableScreenUtils.TableType.RETURNHOM, null);
                    }
                    // The current time in seconds is stored on every such event, whether or not
                    // the ad was requested.
                    PreferenceHelper.ins().storeShareStringData("hom_retrun_ad", "" + (System.currentTimeMillis() / 1000));
                    PreferenceHelper.ins().commit();
                }
            }
        }
    };

    //记录选择的position
    private int selectPager = -1;

    /**
     * Page fragment captured when the sort dialog opens, so initMainTabs can reuse that instance
     * at its new index.
     */
    private Fragment selectFragment;

    /**
     * True between onResume and onPause.
     */
    private boolean isVisibleToUser = false;

    /**
     * Page listener kept in a field so initMainTabs can remove it before adding it again, which
     * keeps repeated rebuilds from stacking listeners.
     */
    ViewPager.OnPageChangeListener mOnViewPager = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            // TVFragment pages get initView called only when selected, which defers their setup
            // until the user reaches them.
            if (fragments.get(i) instanceof TVFragment) {
                TVFragment tvFragment = (TVFragment) fragmentPagerAdapter.getItem(i);
                tvFragment.initView();
            }
            // Each tab carries its own default search text, shown in the search bar when that tab
            // is selected.
            search_title.setText(tabs.getList().get(i).getSearch_default_text());
            startpage = i;
            // Redraws the title views so they follow the new current page.
            commonNavigatorAdapter.notifyDataSetChanged();
            // Analytics upload; any exception is swallowed so a logging failure cannot stop page
            // selection.
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", tabs.getList().get(i).getName());
                map.put("column_id", tabs.getList().get(i).getColumn_id());
                AppLogger.d("精选1", tabs.getList().get(i).getName());
                UMUpLog.upLog(getActivity(), "home_top_tab", map);
            } catch (Exception e) {
            }
            // 重置选中位置
            TabColorConfig.selectedPosition=-1;
            AppLogger.d("position2====" + TabColorConfig.selectedPosition);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Builds the indicator and the page set from a tab list; called from both network callbacks
     * and after sorting. An empty or null list returns before anything is touched. It makes a new
     * CommonNavigator each time, rebinds it to the pager, and refills the fragments list that
     * fragmentPagerAdapter was created with, then picks the page to show.
     */
    private void initMainTabs(VideoTab data) {
        tabs = data;
        if (tabs == null || tabs.getList().size() == 0) return;
        Integer[] selectedColor = new Integer[tabs.getList().size()];
        for (int i = 0; i < tabs.getList().size(); i++) {
            if (TextUtils.equals("刷一刷", tabs.getList().get(i).getName())) {
                selectedColor[i] = Color.parseColor(TabColorConfig.refreshTabColor);
            } else {
                selectedColor[i] = Color.parseColor(TabColorConfig.selectedColor);
            }
        }
        colorN = TabColorConfig.normalColor;
        colorS = TabColorConfig.selectedColor;
        // Returns without building anything if the hosting activity is gone, since the views below
        // need a live context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            if (!TextUtils.equals("刷一刷", tabs.getList().get(0).getName())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "精选");
                AppLogger.d("精选1", "精选");
                UMUpLog.upLog(getActivity(), "home_top_tab", map);
            }
        } catch (Exception e) {
        }
        commonNavigator = new CommonNavigator(getContext());
        // The navigator reports when its title strip has scrolled to the left edge; the shadow
        // image is hidden then and shown otherwise.
        commonNavigator.setOnScrollChangger(new CommonNavigator.c_2() {
            @Override
            public void a(boolean isLeft) {
                if (isLeft) {
                    iv_yinying.setVisibility(View.GONE);
                } else {
                    iv_yinying.setVisibility(View.VISIBLE);
                }
            }
        });
        fragmentViewPager.removeOnPageChangeListener(mOnViewPager);
        fragmentViewPager.addOnPageChangeListener(mOnViewPager);

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the list passed to this call, not the tabs field, so each adapter stays
                // tied to the data it was built from.
                return data != null && data.getList().size() > 0 ? data.getList().size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                AppLogger.d("打印inext--" + index);
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(data.getList().get(index).getName());
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                // A first tab named "刷一刷" is drawn as an icon with no text, in the refresh colour
                // for both states.
                if (index == 0 && TextUtils.equals("刷一刷", data.getList().get(index).getName())) {
                    scaleTransitionPagerTitleView.setNormalColor(Color.parseColor(TabColorConfig.refreshTabColor));
                    scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor(TabColorConfig.refreshTabColor));
                    scaleTransitionPagerTitleView.setText("");
                    scaleTransitionPagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.shuayishua_az), null, null);
                } else {
                    scaleTransitionPagerTitleView.setNormalColor(Color.parseColor(TabColorConfig.normalColor));
                    scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor(TabColorConfig.selectedColor));
                    scaleTransitionPagerTitleView.setText(data.getList().get(index).getName());
                }
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps more than one page away switch without animation; from page 0,
                        // tapping index 3 jumps straight there while tapping index 1 slides.
                        if (index - startpage > 1 || startpage - index > 1) {
                            fragmentViewPager.setCurrentItem(index, false);
                        } else {
                            fragmentViewPager.setCurrentItem(index);
                        }

                    }
                });
                return scaleTransitionPagerTitleView;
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
        // Rebuilt from scratch on every call; tab names decide which fragment class is created,
        // with TVFragment as the default.
        fragments.clear();
        for (int i = 0; i < tabs.getList().size(); i++) {
            // At the index chosen after sorting, the fragment that was on screen is reused instead
            // of a new instance being created.
            if (selectPager == i) {
                fragments.add(selectFragment);
                // The adapter is set and notified after each page is added.
                fragmentViewPager.setAdapter(fragmentPagerAdapter);
                fragmentPagerAdapter.notifyDataSetChanged();
            } else {
                BaseFragment f = null;
                if (TextUtils.equals("刷一刷", tabs.getList().get(i).getName())) {
                    f = MovieListFragment.newInstance("刷一刷", -1);
                } else if (TextUtils.equals("颜值", tabs.getList().get(i).getName())) {
                    f = YanZhiListFragment.newInstance("颜值_首页");
                } else if (TextUtils.equals("直播", tabs.getList().get(i).getName())) {
                    f = TVLiveFragment.newInstance(tabs.getList().get(i).getName());
                } else {
                    f = TVFragment.newInstance(tabs.getList().get(i).getColumn_id(), tabs.getList().get(i).getName(), i, tabs.getList());
                }
                fragments.add(f);
                fragmentViewPager.setAdapter(fragmentPagerAdapter);
                fragmentPagerAdapter.notifyDataSetChanged();
            }
        }
        // On the first build the pager opens at index 1 when the first tab is "刷一刷", otherwise at
        // index 0; later builds restore selectPager.
        if (showInitFragment) {
            showInitFragment = false;
            if (TextUtils.equals("刷一刷", tabs.getList().get(0).getName())) {
                magicIndicator.onPageSelected(1);
                fragmentViewPager.setCurrentItem(1);
            } else {
                magicIndicator.onPageSelected(0);
                fragmentViewPager.setCurrentItem(0);
            }
        } else {
            magicIndicator.onPageSelected(selectPager);
            fragmentViewPager.setCurrentItem(selectPager);
        }

    }

    /**
     * Applies themed header images from the cached splash config. It does nothing when no config
     * is cached or "applock" is 1 (its default). The images are applied all together or not at
     * all: is_show must be 1 and all five image URLs non-empty, otherwise the layout's default
     * images stay.
     */
    private void initTopBg() {
        String shareString = PreferenceHelper.ins().getStringShareData("splash_image_result", "");
        int isOpen = PreferenceHelper.ins().getIntShareData("applock", 1);

        if (TextUtils.isEmpty(shareString) || isOpen == 1) return;
        Gson gson = new Gson();
        AppSplashImageBean bean = gson.fromJson(shareString, AppSplashImageBean.class);

        if (bean.getIs_show() != 1 ||
                TextUtils.isEmpty(bean.getDynamic_main_bottom_bg()) ||
                TextUtils.isEmpty(bean.getDynamic_main_top_more_icon()) ||
                TextUtils.isEmpty(bean.getDynamic_main_top_shadow_icon()) ||
                TextUtils.isEmpty(bean.getDynamic_main_top_download_icon()) ||
                TextUtils.isEmpty(bean.getDynamic_main_top_history_icon())
                ) {
            return;
        }
        BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_bottom_bg(), top_wite);
        BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_top_more_icon(), iv_more);
        BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_top_shadow_icon(), iv_yinying);
        BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_top_history_icon(), iv_history);
        BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_top_download_icon(), iv_download);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and kept; later calls return the same view with its
        // listeners and tab state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_az, null);
            search_title = (TextView) rootView.findViewById(R.id.search_title);
            loding_pd = rootView.findViewById(R.id.loding_pd);
            iv_loding = (ImageView) rootView.findViewById(R.id.iv_loding);
            iv_yinying = (ImageView) rootView.findViewById(R.id.iv_yinying);
            iv_history = rootView.findViewById(R.id.iv_history);
            iv_download = rootView.findViewById(R.id.iv_download);
            iv_more = rootView.findViewById(R.id.iv_more);
            // The loading image's background is assumed to be an AnimationDrawable; it keeps
            // running until getTabs or tabCallBack hides loding_pd.
            lodingAnimation = (AnimationDrawable) iv_loding.getBackground();
            lodingAnimation.setExitFadeDuration(50);
            lodingAnimation.start();
            top_wite = (ImageView) rootView.findViewById(R.id.top_wite);
            top_bg = (LinearLayout) rootView.findViewById(R.id.top_bg);
            View toop_bg = rootView.findViewById(R.id.v_titlebar);
            error_bg = rootView.findViewById(R.id.error_bg);
            top_rl = rootView.findViewById(R.id.top_rl);
            View ll_paixu = rootView.findViewById(R.id.ll_paixu);

            // The header image spans the status bar plus 98dp, and the title bar spacer is set to
            // exactly the status bar height.
            top_wite.getLayoutParams().height = AppConfig2.getStatusBarHeight((Context) getActivity()) + DpUtils.dp2px(getActivity(), 98.0F);
            ViewGroup.LayoutParams layoutParams = toop_bg.getLayoutParams();
            layoutParams.height = AppConfig2.getStatusBarHeight((Context) getActivity());
            toop_bg.setLayoutParams(layoutParams);
            magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
            fragmentViewPager = (ViewPager) rootView.findViewById(R.id.tabs_viewpager);
            fragmentPagerAdapter = new CalanderFragmentAdapter(getChildFragmentManager(), fragments);
            // Must run after the icon views above are looked up, because it loads images into
            // them.
            initTopBg();
            search_rel = rootView.findViewById(R.id.search_rel);
            rel_history = rootView.findViewById(R.id.rel_history);
            if (TextUtils.equals(AppConfig2.HISTORY_HIDDEN, "1")) {
                rel_history.setVisibility(View.GONE);
            }
            rel_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "home");
                    UMUpLog.upLog(getActivity(), "click_user_history", map);
                    // Viewing history requires login; signed-out users go to the login screen
                    // instead.
                    if (!UserManager.ins().isLogin()) {
                        LoginActivity.start(getActivity(), LoginActivity.LOGIN_LISHI);
                    } else {
                        HistoryActivity.startActivity(getActivity());
                    }

                }
            });
            rel_download = rootView.findViewById(R.id.rel_download);
            rel_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "home");
                    UMUpLog.upLog(getActivity(), "user_dowload", map);
                    DownloadTestActivity.startActivity(getActivity());

                }
            });
            search_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "home");
                    UMUpLog.upLog(getActivity(), "search_page_start", map);
                    AppLogger.d("MobclickAgent.onEvent--------" + "search_page_start");
                    // The search bar's current text, which is the selected tab's default search
                    // text once tabs load, is passed on to the search screen.
                    SearchActivity.statrt(getActivity(), "" + search_title.getText().toString());
                }
            });

            // When "applock" is 1 (the default) history and download are hidden, overriding the
            // HISTORY_HIDDEN check above.
            if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
                rel_history.setVisibility(View.GONE);
                rel_download.setVisibility(View.GONE);

            } else {
                rel_history.setVisibility(View.VISIBLE);
                rel_download.setVisibility(View.VISIBLE);
            }

            AppLogger.d("打印加载速度AAA");
            // Starts tab loading; the result arrives in tabCallBack.
            API_GameVideo.ins().getVideoTabListType(TAG, tabCallBack);
            EvtRunManager.Companion.startEvent(listenter);
            stringShareData = PreferenceHelper.ins().getStringShareData("search_date_list", "");
            if (!TextUtils.isEmpty(stringShareData)) {
                // Uses the first stored search term as the hint until tab loading replaces it.
                tmpAuthors = stringShareData.split("☆");
                if (tmpAuthors.length > 0) {
                    setSearchContentHint(tmpAuthors[0]);
                    searchString = tmpAuthors[0];
                }
            }

            ll_paixu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps until a non-empty tab list is loaded.
                    if (tabs == null || tabs.getList() == null || tabs.getList().size() == 0) {
                        return;
                    }
                    // The current tab and its fragment are captured before the dialog changes the
                    // order, so they can be found again afterwards.
                    final VideoTab.ListBean listBean = tabs.getList().get(startpage);
                    selectFragment = fragments.get(startpage);
                    UMUpLog.upLog(getActivity(), "start_tab_sort");
                    final PaiXuDialog paiXuDialog = new PaiXuDialog(getActivity(), tabs);
                    paiXuDialog.show();

                    paiXuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // On dismiss the tab's new position is found by name; if several tabs
                            // share that name, the last match wins. When the flag reads true the
                            // list is fetched again, otherwise it is rebuilt directly from the
                            // dialog's data.
                            paiXuDialog.getUpData();
                            boolean isdef = PreferenceHelper.ins().getBooleanShareData("tab_user_seeting_key", true);
                            if (isdef) {
                                if (paiXuDialog.getData() != null) {
                                    for (int i = 0; i < paiXuDialog.getData().getList().size(); i++) {
                                        if (TextUtils.equals(paiXuDialog.getData().getList().get(i).getName(), listBean.getName())) {
                                            selectPager = i;
                                        }
                                    }
                                    getTabs();
                                }
                            } else {
                                if (paiXuDialog.getData() != null) {
                                    for (int i = 0; i < paiXuDialog.getData().getList().size(); i++) {
                                        if (TextUtils.equals(paiXuDialog.getData().getList().get(i).getName(), listBean.getName())) {
                                            selectPager = i;
                                        }
                                    }
                                    initMainTabs(paiXuDialog.getData());
                                }
                            }

                        }
                    });
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreateView so events stop reaching this fragment.
        EvtRunManager.Companion.delect(listenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        // Retries tab loading on return while the error overlay is still shown.
        if(error_bg.getVisibility()==View.VISIBLE){
            API_GameVideo.ins().getVideoTabListType(TAG, tabCallBack);
        }
        TabColorConfig.selectedPosition = -1;
    }

    /**
     * Null-checked because it can be called before onCreateView has found the search view.
     */
    public void setSearchContentHint(String s) {
        if (search_title != null) {
            search_title.setText(s);
            search_title.clearFocus();
        }
    }

}
