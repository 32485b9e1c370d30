/*
 * Hosts the app's main screen: a bottom tab bar whose fragments, icons and titles are chosen from
 * the "applock" intent extra and AppConfig2.weatherSwitch, with an optional skinned bar on top
 * that is drawn from the cached "splash_image_result" JSON. initView registers the event-bus
 * listener, the M3U8 download listener, the network receiver and the Flutter engine. It then
 * starts a startup chain: the location prompt, startShowWindow, the update check, the partyLayer
 * settings fetch, the chekLater message dialog, and finally the one-shot history popup driven
 * through mHandler. The download callbacks and several event ids keep DLUtils' persisted DownBean
 * list in step, using status 0 for waiting, 1 for downloading, 2 for paused and 3 for finished.
 * Tab 0 switches between its normal look and a back-to-top look through isback and isbacktop,
 * flags that TVFragment's callbacks and the tab listeners share.
 */
package com.video.lizhi.future.main.acitivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.efs.sdk.launch.LaunchManager;
import com.google.gson.Gson;
import com.jeffmony.videocache.g_2;
import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.dialog.UpdataDialog;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.AppVersionUtil;
import com.nextjoy.library.util.StatusBarHelper;
import com.nextjoy.library.util.TimeUtil;
import com.tencent.liteav.basic.log.TXCLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;
import com.video.lizhi.ActivityStack;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.common.util.location.LocationHelper;
import com.video.lizhi.future.home.fragment.CsjVideoFragment;
import com.video.lizhi.future.main.widget.MyFragmentTabHost;
import com.video.lizhi.future.rankalbum.fragment.DiscoverFragment;
import com.video.lizhi.future.rankalbum.fragment.PiankuFragment;
import com.video.lizhi.future.user.activity.GameWallWebActivity;
import com.video.lizhi.future.user.activity.SignInWebActivity;
import com.video.lizhi.future.user.fragment.UserCenterFragment;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.fragment.TVFragment;
import com.video.lizhi.future.video.fragment.VideoFragment;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.api.API_Host;
import com.video.lizhi.server.api.API_Push;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.AppSplashImageBean;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.LaterInfo;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.server.net.HeaderUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.AuditLogUtil;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.CopyFolderUtils;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.DowloadAPPDataDialog;
import com.video.lizhi.utils.DowloadError;
import com.video.lizhi.utils.DowloadSectionUtils;
import com.video.lizhi.utils.DowloadTransferUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.ExSplashServiceConnection;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.GetFlParams;
import com.video.lizhi.utils.GetHostIPUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.NetCallUtils.NetWorkChangReceiver;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ScreenShot;
import com.video.lizhi.utils.SignCheck;
import com.video.lizhi.utils.StorageUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADLetterUtils;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.umeng.UMLoginUtil;
import com.video.lizhi.utils.views.dialog.ExitAppDialogFragment;
import com.video.lizhi.utils.views.dialog.LaterDialog;
import com.video.lizhi.utils.views.dialog.WebDialog;
import com.video.lizhi.wearch.weather.MainFragment;
import com.video.lizhi.wearch.weather.UserModifyAddressActivity;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Used both as the log tag and as the request tag passed to the API helpers.
     */
    String TAG = "MainActivity";

    private MyFragmentTabHost mTabHost;
    /**
     * Parallel to tabIcons and tabTitles: index i of each array describes tab i. initView fills
     * all three together, and initData reads them by the same index.
     */
    private Class mFragmentArray[];

    /**
     * Icons for the tab cells. setBackTopBt and setbottombutton also read index 0 to restore the
     * first tab's normal icon.
     */
    private int tabIcons[];
    private String[] spl;
    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * While this popup is showing, the back key dismisses it instead of opening the exit dialog.
     */
    WebDialog tvParticularsactorPopup;
    private View user_srcoll_hit;
    /**
     * Red-dot views captured by getTabView while the tabs are built. They stay null until initData
     * runs, and iv_redio is taken only from the cell at index 4, so it stays null in the four-tab
     * layouts.
     */
    public View iv_redio, mine_redio, nine_redio;
    private RelativeLayout rl_main_weather,rl_game_wall;
    private ImageView game_close;
    private ImageView img_game_wall;
    private View rl_zhuan;
    private ImageView iv_zhuan;

    private String newsid;
    /**
     * True while the update dialog is on screen. chekLater returns early while it is set, and the
     * dialog's dismiss listener clears it before calling partyLayer.
     */
    private boolean upDateDialogIsShow = false;
    DowloadAPPDataDialog dowloadAPPDataDialog;
    private boolean isDowLoadVideo = false;
    private View rl_duoliang;
    /**
     * What codes for mHandler. SHOW_DOWLOAD_DIALOG asks to resume downloads, CLOSE_START_TIME_TIER
     * shows the history popup, CLOSE_OUT_TIME_TIER fades it out, SHOW_NET_DIALOG asks before
     * downloading, and SCRENN_IMG ages out screenshot records.
     */
    private final int SHOW_DOWLOAD_DIALOG = 1201, CLOSE_OUT_TIME_TIER = 1202, CLOSE_START_TIME_TIER = 1203, SHOW_NET_DIALOG = 1204, SCRENN_IMG = 12412;

    private MyFragmentTabHost.TabClickListener iTabClickListener;

    /**
     * One-shot guard for showHisTier, so the history popup is considered at most once per activity
     * instance.
     */
    private boolean isShowHistory=false;
    private String[] tabTitles;

    private View remove_bx;
    /**
     * The settings callbacks make rl_huodong visible only while this is true; a tap on remove_bx
     * clears it.
     */
    private boolean isShowBx = false;
    private View rl_huodong;
    private ImageView iv_fls, duoliang_gif, ad_close, ad_image;
    private RelativeLayout rl_main_bottom, rl_main_03, ad_jl, ad_rel;
    private View rl_his_video;

    private FlutterView flutterView;
    private FlutterEngine flutterEngine;
    private boolean isRegistered = false;
    private Intent screenService;
    private ScreenShot mScreenShot;
    private ImageView iv_main_bottom, iv_main_01, iv_main_02, iv_main_03, iv_main_04, iv_main_05;
    private TextView tv_main_01, tv_main_02,tv_main_03,tv_main_04,tv_main_05;

    private AppSplashImageBean appInit_info;
    /**
     * Raw JSON cached under "splash_image_result". initBottomAndTopBg and every tab change parse
     * it again into appInit_info.
     */
    private String stringShareData;
    /**
     * Guard that lets initPoxyServer run its setup only once per activity instance, although both
     * settings callbacks may request it.
     */
    private boolean isLoadServer = false;
    /**
     * Static so that the Aria group-download callbacks at the end of the class can forward to it.
     * initFlutterModule replaces it on each call.
     */
    public static DowloadSectionUtils dowloadSectionUtils;
    /**
     * Screenshot URLs reported through event 2401 within the last two minutes. A third distinct
     * screenshot in that window triggers an audit upload.
     */
    private ArrayList<String> scrennImag = new ArrayList<>();

    /**
     * Snapshot of TVFragment's tab list and selected position, taken in onTabPageChanged and used
     * by onTabReselected to clear that item's back-top flag.
     */
    private ArrayList<VideoTab.ListBean> tablist = new ArrayList<>();
    private int tag = 0;
    /**
     * Set by event 4097 with param1 == 1. The next successful user-info response clears it and
     * opens the turntable.
     */
    private boolean isShowTurn = false;
    private TVFragment.TabChangeListener tabChangeListener;
    /**
     * Set when TVFragment reports a page change. setbottombutton clears it when another tab is
     * selected, after restoring tab 0's normal icon.
     */
    private boolean isbacktop = false;//判断回顶部
    /**
     * While true, selecting tab 0 shows the back-to-top icon; reselecting tab 0 clears it.
     */
    private boolean isback = false;
    private FrameLayout rl_turntable;
    /**
     * Makes getAppInfo apply the server's game-wall visibility only on its first response, so
     * later resumes leave the user's state alone.
     */
    private int startInit = 0;
    /**
     * Set to 1 when the user closes the game wall; setbottombutton then stops showing it again on
     * tab 0.
     */
    private int isclose = 0;

    /**
     * Created while the activity object is built, so its messages run on that thread's looper. The
     * isFinishing check keeps dialogs and animations off an activity that is closing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case SHOW_DOWLOAD_DIALOG:
                    // Resume prompt. Cancel marks every entry that is not in status 3 or 5 as
                    // paused (2) and saves the list; confirm moves on to the history popup.
                    DialogUtils.privacyDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void cancel() {
                            LinkedList<DownBean> downBeanArrayList = DLUtils.ins().getDownLoadInfo();
                            for (int i = 0; i < DLUtils.ins().getDownLoadInfo().size(); i++) {
                                if (downBeanArrayList.get(i).getStatus() != 3 && downBeanArrayList.get(i).getStatus() != 5) {
                                    downBeanArrayList.get(i).setStatus(2);
                                }
                            }
                            DLUtils.ins().setDownLoadInfo(downBeanArrayList);
                        }

                        @Override
                        public void confirm() {
                            isDowLoadVideo = true;
                            dowloadRunVideo();
                        }
                    }, "下载列表中有未完成的任务，是否继续下载？");
                    break;
                // Posted 6000 ms after showHisTier fades the popup in; it fades the popup out only
                // if it is still visible.
                case CLOSE_OUT_TIME_TIER:
                    if (rl_his_video.getVisibility() == View.VISIBLE) {
                        AnimatorUtis.showAlphaAnimation(rl_his_video, 1.0f, 0.0f);
                    }
                    break;
                // Fires two minutes after a screenshot URL is recorded. Example: with [a, b]
                // pending, the first timer drops a to leave [b], and the second timer finds a
                // single entry and keeps it.
                case SCRENN_IMG:
                    if (scrennImag.size() > 1) {
                        AppLogger.d("截屏上报未流触发上报");
                        scrennImag.remove(0);
                    }
                    break;
                case CLOSE_START_TIME_TIER:
                    showHisTier();
                    break;
                // Confirm continues to the history popup; cancel does nothing.
                case SHOW_NET_DIALOG:
                    DialogUtils.networkDowloadDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void confirm() {
                            dowloadRunVideo();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
            }
        }
    };


    /**
     * Location permissions requested from the prompt in initLoactionPermission.
     */
    private String[] mlocation = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    String[] mStore = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    protected int getLayoutId() {
        // Layout that the base activity inflates for this screen.
        return R.layout.activity_main_az;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        // initView calls this again; the null checks there reuse the engine and view, but
        // dowloadSectionUtils is rebuilt each time.
        initFlutterModule();
        // The short-video SDK is initialised here, outside the initView and initData path.
        initCsjVideo();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Window content transitions and Explode need API 21, so older devices open the screen
        // without them.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
    }


    @Override
    public void initView() {

        // When the signature check fails, an extra event of type "1" carrying the device id is
        // sent; type "0" is then sent on every start.
        if (!SignCheck.getInstance(this).check()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig2.getAppContext()) + "____T2");
            UMUpLog.upLog(MainActivity.this, "um_sign_yz", map);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        UMUpLog.upLog(MainActivity.this, "um_sign_yz", map);


        initFlutterModule();
        huaweiBindService();
        initWebView();

        // Message id passed in when the screen is opened from the message list; initData opens its
        // detail page once the tabs exist.
        newsid = getIntent().getStringExtra("newsid");//用于从消息列表带过来的newsId
        rl_turntable = findViewById(R.id.rl_turntable);
        AppLogger.d("验证锁包3---" + getIntent().getIntExtra("applock", 1));
        // A missing extra counts as 1, which selects the four-tab locked layout. Other methods
        // read "applock" from preferences instead of the intent, and the two sources are read
        // independently.
        if (getIntent().getIntExtra("applock", 1) == 1) {
            tabIcons = new int[]{
                    R.drawable.tab_match_selector_az,
                    R.drawable.tab_rank_selector_az,
                    R.drawable.tab_pianku_selector_az_az,
                    R.drawable.tab_user_selector_az};

            tabTitles = getResources().getStringArray(R.array.tab_titles_majia);

            mFragmentArray = new Class[]{VideoFragment.class, CsjVideoFragment.class, PiankuFragment.class, UserCenterFragment.class};

        } else if (AppConfig2.weatherSwitch == 1) {
            tabIcons = new int[]{
                    R.drawable.tab_match_selector_az,
                    R.drawable.tab_rank_selector_az,
                    R.drawable.tab_pianku_selector_az_az,
                    R.drawable.tab_pianku_selector_az_az,
                    R.drawable.tab_user_selector_az};

            tabTitles = getResources().getStringArray(R.array.tab_titles_6);

            mFragmentArray = new Class[]{VideoFragment.class, CsjVideoFragment.class, MainFragment.class, DiscoverFragment.class, UserCenterFragment.class};

        } else {
            tabIcons = new int[]{
                    R.drawable.tab_match_selector_az,
                    R.drawable.tab_rank_selector_az,
                    R.drawable.tab_pianku_selector_az_az,
                    R.drawable.tab_user_selector_az};

            tabTitles = getResources().getStringArray(R.array.tab_titles);

            mFragmentArray = new Class[]{VideoFragment.class, CsjVideoFragment.class, DiscoverFragment.class, UserCenterFragment.class};
        }
        StatusBarHelper.setDarkIcons(MainActivity.this, true);


        // Limits the player log to console-off, error-level output before any playback starts.
        TXCLog.init();
        TXCLog.setConsoleEnabled(false);
        TXCLog.setLevel(Log.ERROR);
        // Portrait lock; the tab and popup layouts are built for it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Resolves to "<cache dir>/m3u8Downloader", the same relative folder that
        // initCopyDownloadFolder moves older downloads into.
        String cachePath = StorageUtils.getCacheDirectory(MainActivity.this).getPath() + "/m3u8Downloader";
        // 设置缓存路径
        jaygoo.library.m3u8downloader.g_2.a(getApplicationContext()).a(cachePath).a(AppConfig2.isDebug);

        setSwipeBackEnable(false);
        // Must run before any settings callback or tab change, because it assigns rl_huodong,
        // rl_duoliang and the tv_main_* and iv_main_* views that they touch.
        initBottomAndTopBg();
        iv_fls = findViewById(R.id.iv_fls);
        Glide.with(this).load(R.drawable.lrfls_ico2_az).into(iv_fls);
        iv_fls.setOnClickListener(this);
        remove_bx = findViewById(R.id.remove_bx);
        remove_bx.setOnClickListener(this);
        user_srcoll_hit = findViewById(R.id.user_srcoll_hit);
        user_srcoll_hit.setOnClickListener(this);
        rl_his_video = findViewById(R.id.rl_his_video);
        mTabHost = findViewById(android.R.id.tabhost);

        rl_game_wall = findViewById(R.id.rl_game_wall);
        game_close = findViewById(R.id.game_close);
        img_game_wall = findViewById(R.id.img_game_wall);

        game_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so that setbottombutton does not bring the wall back when tab 0 is
                // selected again.
                isclose = 1;
                rl_game_wall.setVisibility(View.GONE);
            }
        });

        img_game_wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameWallWebActivity.statrt(MainActivity.this, "home_click");
            }
        });

        // Binds the tab host to the fragment manager and the rl_content container. It has to
        // happen before initData adds the tabs.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.rl_content);

        iTabClickListener = new MyFragmentTabHost.TabClickListener() {
            @Override
            public void onTabSelected(int position) {
                Log.d("main", ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
                switch (position) {
                    case 0:
                        UMUpLog.upLog(MainActivity.this, "click_tab_yingyuan");
                        AppLogger.d("MobclickAgent.onEvent--------" + "click_tab_yingyuan");
                        MessageCenter.getInstance().sendMessage(2355, 0, 0, null);
                        setbottombutton(0);
                        break;
                    case 1:
                        //红点消失
                        if (nine_redio != null) {
                            nine_redio.setVisibility(View.GONE);
                            PreferenceHelper.ins().storeBooleanShareData("ninered", true);
                            PreferenceHelper.ins().commit();
                        }
                        UMUpLog.upLog(MainActivity.this, "click_tab_hot");

                        AppLogger.d("MobclickAgent.onEvent--------" + "click_tab_hot");
                        setbottombutton(1);

                        ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                        ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                        break;
                    case 2:
                        UMUpLog.upLog(MainActivity.this, "click_tab_yanzhi");

                        AppLogger.d("MobclickAgent.onEvent--------" + "click_tab_yanzhi");
                        setbottombutton(2);
                        ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                        ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);

                        break;
                    case 3:
                        UMUpLog.upLog(MainActivity.this, "click_tab_rank");

                        AppLogger.d("MobclickAgent.onEvent--------" + "click_tab_rank");
                        setbottombutton(3);
                        ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                        ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                        break;
                    // Position 4 exists only in the five-tab weather layout.
                    case 4:
                        UMUpLog.upLog(MainActivity.this, "click_tab_mind");
                        AppLogger.d("MobclickAgent.onEvent--------" + "click_tab_mind");
                        setbottombutton(4);
                        ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                        ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                        break;
                }


            }

            @Override
            public void onTabReselected(int position) {
                isback = false;
                switch (position) {
                    case 0:
                        //回顶部
                        MessageCenter.getInstance().sendMessage(2374, 0, 0, null);
                        UMUpLog.upLog(MainActivity.this, "double_click_back_top");
                        if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                            setbottombutton(0);
                            try {
                                // The bounds check guards against a position left over from an
                                // older list; any failure in TVFragment.setData is swallowed.
                                if (tablist != null && tablist.size() > 0 && tag < tablist.size()) {
                                    tablist.get(tag).setBacktop(false);
                                    TVFragment.setData(tablist);
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
            }

            @Override
            public void onTabLongClick(int position) {

            }
        };
        mTabHost.setTabClickListener(iTabClickListener);

        // The listener is removed again in onDestroy through EvtRunManager.Companion.delect.
        EvtRunManager.Companion.startEvent(eventListener);
        M3U8Downloader.getInstance().a(onM3U8DownloadListener);
        DowloadError.setDowloadOnError(this);
        // Sets isRegistered, which onDestroy checks before unregistering, because unregistering a
        // receiver that was never registered throws.
        initNetCallBack();

        StatusBarHelper.setTranslucent(MainActivity.this);

        //拉取分享地址
        getShraUrl();

        // Handles a push-notification launch: it logs the push type, then opens the page the push
        // names.
        checkIsNotify();
        initFeedBack();
        initRightBottomAd();
        // Starts the startup chain; every branch of it reaches startShowWindow.
        initLoactionPermission();
        // The folder copy touches the file system, so it runs on a worker thread instead of
        // delaying the first frame.
        new Thread() {
            @Override
            public void run() {
                super.run();
                initCopyDownloadFolder();
            }
        }.start();
    }


    @Override
    public void initData() {

        // tabTitles and tabIcons are indexed with the same i, so they need at least as many
        // entries as mFragmentArray, or the loop throws.
        final int count = mFragmentArray.length;

        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec;//底部状态栏
            // The title becomes the tab's tag, and onTabChanged compares that tag with literal
            // titles to decide which skinned slot is highlighted.
            tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(getTabView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }


        mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        tabChangeListener = new TVFragment.TabChangeListener() {
            @Override
            public void onTabPageChanged(ArrayList<VideoTab.ListBean> arrayList, int position) {
                if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                    ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.back_top_az_az);
                    ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText("回顶部");
                    isbacktop = true;
                    isback = true;
                    tablist = arrayList;
                    tag = position;
                }
            }

            @Override
            public void onTabShown() {
                setBackTopBt();
            }
        };
        TVFragment.setTabChangeListener(tabChangeListener);

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabName) {
                // Parses the cached skin JSON again on every change. Unlike initBottomAndTopBg,
                // this check omits the is_show test, so images load into iv_main_* whether or not
                // rl_main_bottom is visible.
                if (!TextUtils.isEmpty(stringShareData) && PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                    appInit_info = new Gson().fromJson(stringShareData, AppSplashImageBean.class);
                    if (appInit_info != null && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon1_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon2_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon3_select())
                            && !TextUtils.isEmpty(appInit_info.getDynamic_icon4_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon5_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_nor())) {
                        // Each branch loads the selected icon and colour for its own slot and the
                        // normal ones elsewhere. Slot 3 always gets the icon3_select GIF, and the
                        // "发现" branch leaves iv_main_03 as it is.
                        if (tabName.equals("影院")) {
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_select(), iv_main_01);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                            Glide.with(MainActivity.this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                            tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                            tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));


                        } else if (tabName.equals("刷一刷")) {
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_normal(), iv_main_01);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_select(), iv_main_02);
                            Glide.with(MainActivity.this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                            tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                            tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));


                        } else if (tabName.equals("发现")) {
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_normal(), iv_main_01);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_select(), iv_main_04);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                            tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                            tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));

                        } else if (tabName.equals("我的")) {
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_normal(), iv_main_01);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                            Glide.with(MainActivity.this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                            BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_select(), iv_main_05);
                            tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                            tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));

                        }
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(newsid)) {
            TVParticularsActivity.instens(MainActivity.this, newsid);
        }
        //红点
        if (AppConfig2.unreadCount > 0 && iv_redio != null) {
            iv_redio.setVisibility(View.VISIBLE);
        }
        //判断是否进入天气
        checkTianqi();
    }

    /**
     * Selects tab 2 only while "isfirst" is still 0; savestate sets it to 1 once the location
     * prompt has been answered. Tab 2 is MainFragment only in the five-tab layout, which is chosen
     * from the intent extra rather than from this preference.
     */
    private void checkTianqi() {
        if (

                PreferenceHelper.ins().getIntShareData("applock", 1) != 1 && PreferenceHelper.ins().getIntShareData("isfirst", 0) == 0 && AppConfig2.weatherSwitch == 1) {
            mTabHost.setCurrentTab(2);

        }
    }


    /**
     * Builds one tab cell from cell_tab_az and hides main_lv. It captures iv_redio from cell 4 and
     * nine_redio from cell 1, and shows cell 1's dot until "ninered" has been stored as true.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.cell_tab_az, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_tab_icon);
        ImageView main_lv = (ImageView) view.findViewById(R.id.main_lv);
        View rl_root = view.findViewById(R.id.rl_root);

        if (position == 4) {
            iv_redio = view.findViewById(R.id.iv_redio);
        }
        main_lv.setVisibility(View.GONE);
        if (position == 1) {
            nine_redio = view.findViewById(R.id.nine_redio);
            if (!PreferenceHelper.ins().getBooleanShareData("ninered", false)) {
                nine_redio.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText(tabTitles[position]);
        ivIcon.setImageResource(tabIcons[position]);
        return view;
    }


    @Override
    public void onClick(View v) {
        // The iv_main_* cases are reachable only when initBottomAndTopBg attached listeners, which
        // happens only when the skinned bar is shown. A tap on iv_main_03, the turntable slot, takes
        // the rl_zhuan case; other views without a case fall through to default.
        switch (v.getId()) {
            // Disabling the button ignores repeated taps while the ad container hides.
            case R.id.ad_close:
                ad_close.setEnabled(false);
                ad_rel.setVisibility(View.GONE);
                break;
            case R.id.iv_main_01:
                mTabHost.setCurrentTab(0);
                break;
            case R.id.iv_main_02:
                mTabHost.setCurrentTab(1);
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                break;
            case R.id.iv_main_04:
                // Indexes from the end so that the same slot works in both layouts. With five tabs
                // it selects index 3 (DiscoverFragment) and iv_main_05 selects 4; with four tabs
                // these become 2 and 3.
                mTabHost.setCurrentTab(mFragmentArray.length - 2);
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                break;
            case R.id.iv_main_05:
                mTabHost.setCurrentTab(mFragmentArray.length - 1);
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                break;
            // Hides the activity entry until the next settings response; with isShowBx cleared,
            // that response does not show rl_huodong again.
            case R.id.remove_bx:
                iv_fls.setVisibility(View.GONE);
                rl_huodong.setVisibility(View.GONE);
                isShowBx = false;
                break;
            case R.id.iv_main_03:
            case R.id.rl_zhuan:
                // Opens the turntable only when the launch is not locked and the server has
                // enabled it with a non-empty URL, the same test that decides rl_main_03's
                // visibility.
                if (getIntent().getIntExtra("applock", 1) != 1 && AppConfig2.turntableSwitch == 1 && !TextUtils.isEmpty(AppConfig2.turntableUrl)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", "皮肤底部按钮打开大转盘");
                    UMUpLog.upLog(MainActivity.this, "open_rotarytable", map);
                    showTable(false);
                }


                break;

            case R.id.user_srcoll_hit:
                user_srcoll_hit.setVisibility(View.GONE);
                PreferenceHelper.ins().storeBooleanShareData("user_srcoll_hit", true);
                PreferenceHelper.ins().commit();
                break;
            default:
                break;
        }
    }


    /**
     * Builds one Flutter engine per activity, runs the default Dart entrypoint on it and attaches
     * a FlutterView. It then wraps a string-codec channel named "increment" in GetFlParams and
     * publishes that in AppConfig2.flParams for other code. onDestroy destroys the engine.
     */
    private void initFlutterModule() {
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }

        if (flutterView == null) {
            flutterView = new FlutterView(this);
            flutterView.attachToFlutterEngine(flutterEngine);
            BasicMessageChannel basicMessageChannel = new BasicMessageChannel<>(flutterEngine.getDartExecutor(), "increment", StringCodec.INSTANCE);
            AppConfig2.flParams = new GetFlParams(basicMessageChannel);
        }
        dowloadSectionUtils = new DowloadSectionUtils(this);
    }

    /**
     * Binds, with BIND_AUTO_CREATE, to the splash service named by the intent action, limited to
     * the package set on the intent. bindService's result is logged and returned, and the caller
     * ignores it.
     */
    private boolean huaweiBindService() {
        ExSplashServiceConnection connection = new ExSplashServiceConnection(this);
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        intent.setPackage("com.huawei.hwid");
        boolean bindResult = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bindService result: " + bindResult);
        return bindResult;
    }


    /**
     * Copies the device fields under "post_data" and the three URIs into preferences, along with
     * the whole host list as a JSON string. It returns false in every case.
     */
    private void initNGHost() {
        API_Host.ins().getNGHost(TAG, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int tag, String message, int updateTime, boolean isCache) {
                if (response == null || tag != 200) {
                    return false;
                }
                PreferenceHelper.ins().storeShareStringData("ng_phone_type", response.optJSONObject("post_data").optString("phone_type"));
                PreferenceHelper.ins().storeShareStringData("ng_version_code", response.optJSONObject("post_data").optString("versions_code"));
                PreferenceHelper.ins().storeShareStringData("ng_app_id", response.optJSONObject("post_data").optString("app_id"));
                PreferenceHelper.ins().storeShareStringData("ng_ad_version", response.optJSONObject("post_data").optString("ad_version"));
                PreferenceHelper.ins().storeShareStringData("ng_token_uri", response.optString("token_uri"));
                PreferenceHelper.ins().storeShareStringData("ng_list_uri", response.optString("list_uri"));
                PreferenceHelper.ins().storeShareStringData("ng_play_param_uri", response.optString("play_param_uri"));
                PreferenceHelper.ins().storeShareStringData("ng_host_list", response.optJSONArray("host_list").toString());
                try {
                    // Picks the entry at host_index, for example index 0 for the first host. An
                    // index past the end throws JSONException, which is caught, so "ng_base_url"
                    // keeps its previous value.
                    PreferenceHelper.ins().storeShareStringData("ng_base_url", response.optJSONArray("host_list").get(host_index).toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                PreferenceHelper.ins().commit();
                return false;
            }
        });
    }

    /**
     * Listens for Wi-Fi state, Wi-Fi network and connectivity changes with one receiver.
     */
    private void initNetCallBack() {
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangReceiver, intentFilter);
        isRegistered = true;
    }

    /**
     * Does nothing when notifications are already enabled. Otherwise the dialog is shown first,
     * then sized to the full default display and given the custom layout.
     */
    private void initNotify() {
        if (!PhoneInfoUtil.isNotificationEnabled(this)) {
            final AlertDialog notifyDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
            notifyDialog.show();
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            Window window = notifyDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = size.x;
            params.height = size.y;
            window.setAttributes(params);
            window.setContentView(R.layout.cell_notivity_az);
            ImageView open_notify = (ImageView) window.findViewById(R.id.open_notify);
            ImageView close_notify = (ImageView) window.findViewById(R.id.close_notify);
            open_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system notification settings without dismissing the dialog, so the
                    // dialog is still there when the user comes back.
                    PhoneInfoUtil.gotoNotificationSetting(MainActivity.this);
                }
            });
            close_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDialog.dismiss();
                }
            });
        }
    }


    /**
     * Index into the "host_list" array used by initNGHost.
     */
    private int host_index = 0;
    private JSONArray array = null;
    private final int POST_CHECK_URI = 1005;
    private final int MSG_UPDATE_LINE_IP = 1006;

    /**
     * Sets up the video cache proxy once. It creates one level of cache directory if missing and
     * empties it on each first run, so a stale cache never survives a new activity instance.
     */
    private void initPoxyServer() {
        if (isLoadServer) {
            return;
        }
        isLoadServer = true;
        File cacheDir = com.jeffmony.videocache.m.f_2.a(MainActivity.this);
        AppLogger.d("获取流存放地址");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        FileUtils.deleteAllInDir(cacheDir);
        // The builder values are passed as written: the cache path, two values of 60000, 48 * 60 *
        // 60 * 1000L (172,800,000) and Integer.MIN_VALUE.
        g_2.d_2 config = new g_2.d_2()
                .a(cacheDir.getAbsolutePath())
                .a(60000)
                .c(60000)
                .a(48 * 60 * 60 * 1000L)
                .b(Integer.MIN_VALUE);
        g_2.b().a(config.a());
    }


    /**
     * Static so that other screens can refresh the share data too. Only a 200 response with a body
     * replaces AppConfig2.shareInfo; parse errors are swallowed and the previous value stays.
     */
    public static void getShraUrl() {
        API_AD.ins().getShraUrl("getShra", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {
                try {
                    if (tag == 200 && !TextUtils.isEmpty(responseBody)) {
                        Gson gson = new Gson();
                        ShareInfo shareInfo = gson.fromJson(responseBody, ShareInfo.class);
                        AppConfig2.shareInfo = shareInfo;
                    }
                } catch (Exception e) {

                }
                return false;
            }
        });
    }


    /**
     * 回调消息
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int id, int param1, int param2, final Object obj) {
            // outToken runs first, and any failure in it is swallowed, so the event is logged even
            // when logout fails.
            if (id == 4371) {
                try {
                    outToken();
                } catch (Exception e) {

                }
                UMUpLog.upLog(MainActivity.this, "login_succeed");
            } else if (id == 2386) {
                ad_jl.setVisibility(View.VISIBLE);

            } else if (id == 2387) {
                ad_jl.setVisibility(View.INVISIBLE);

            } else if (id == 2371) {
                // Like the tab listener, it forces tab 0 back to its home icon and title after
                // leaving it.
                mTabHost.setCurrentTab(3);
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
            } else if (id == 2368) {
                if (mScreenShot != null) {
                    mScreenShot.unregister();
                }
            } else if (id == 2404) {
                Map<String, String> map = new HashMap<>();
                map.put("name", "未登录打开大转盘");
                UMUpLog.upLog(MainActivity.this, "open_rotarytable", map);
                showTable(false);
            } else if (id == 4097) {
                if (param1 == 1) {
                    isShowTurn = true;
                }
                API_User.ins().getUserInfo(TAG, getuserinfo);

            } else if (id == 21760) {
                // The tab switch runs 200 ms after the event, through a Handler created on the
                // thread that delivered it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabHost.setCurrentTab(0);
                    }
                }, 200);
            } else if (id == 20518) {
                // The follow-up message is sent 10 ms later, after the tab switch has been
                // requested.
                mTabHost.setCurrentTab(3);
                MessageCenter.getInstance().sendDelayed(20519, 0, 0, 0, 10L);
            } else if (id == 20516) {
                mTabHost.setCurrentTab(3);
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.h_home_no_az);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                MessageCenter.getInstance().sendDelayed(20517, 0, 0, 0, 10L);
            } else if (id == 328293) {
                mTabHost.setCurrentTab(0);
            } else if (id == 328294) {
                HashMap<String, String> map = new HashMap<>();
                map.put("book_page_name", (String) obj);
                UMUpLog.upLog(MainActivity.this, "open_book_page", map);
            } else if (id == 20487) {
                if (param1 == 102) {//wifi
                    if (!PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false)) {
                        if (M3U8Downloader.getInstance().b()) {
                            // Moves every downloading (1) entry to paused (2). The toast appears
                            // whenever the list is non-empty, even if no entry changed.
                            LinkedList<DownBean> downBeanArrayList = DLUtils.ins().getDownLoadInfo();
                            for (int i = 0; i < downBeanArrayList.size(); i++) {
                                if (downBeanArrayList.get(i).getStatus() == 1) {//下载中
                                    downBeanArrayList.get(i).setStatus(2);
                                }

                            }
                            DLUtils.ins().setDownLoadInfo(downBeanArrayList);
                            if (downBeanArrayList.size() != 0) {
                                ToastUtil.showBottomToast("wifi已断开，下载已暂停");
                            }
                        }
                    }
                }
            } else if (id == 2375) {
                user_srcoll_hit.setVisibility(View.VISIBLE);
            } else if (id == 9782548) {
                dowloadAdCall();
            } else if (id == 9782550) {
                String url = (String) obj;
                if (!TextUtils.isEmpty(url)) {
                    dowloadAPApp(url);
                }
            } else if (id == 2401) {
                // Example: screenshots a and b arrive and each adds a two-minute SCRENN_IMG timer.
                // A third arrives while both are pending, so the list is cleared, the timers are
                // removed and audit type 1 is uploaded. A repeated URL is ignored.
                try {
                    String url = (String) obj;
                    // A screenshot taken while a web page is on top also uploads audit type 2,
                    // independently of the count below.
                    if (ActivityStack.isWebActivityOnTop) {
                        AppLogger.d("截屏上报截图 隐私政策");
                        AuditLogUtil.uplog(2);
                    }

                    if (scrennImag.size() >= 2) {
                        scrennImag.clear();
                        AppLogger.d("截屏上报截图");
                        mHandler.removeMessages(SCRENN_IMG);
                        AuditLogUtil.uplog(1);
                    } else {
                        if (!scrennImag.contains(url)) {
                            scrennImag.add(url);
                            mHandler.sendEmptyMessageDelayed(SCRENN_IMG, 2 * 60 * 1000);
                        }
                    }
                } catch (Exception e) {
                }


            } else if (id == 615509) {
                if (!isFinishing()) {
                    ToastUtil.showBottomToast("请关闭代理或VPN后重新开启应用；");
                }
            } else if (id == 2406) {//回顶部
                setBackTopBt();
            } else if (id == 2407) {
                Map<String, String> map = new HashMap<>();
                map.put("name", "签到打开大转盘");
                UMUpLog.upLog(MainActivity.this, "open_rotarytable", map);
                showTable(false);
            }

        }
    };


    /**
     * Restores tab 0's normal icon and title once a back-top state has been recorded. isbacktop
     * itself is left set.
     */
    private void setBackTopBt() {
        if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1 && isbacktop) {
            ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(tabIcons[0]);
            ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
        }
    }

    /**
     * Moves every paused (2) entry back to waiting (0) and saves the list.
     */
    private void setDowloadType() {
        LinkedList<DownBean> downBeanArrayList = DLUtils.ins().getDownLoadInfo();
        for (DownBean downBean : downBeanArrayList) {
            if (downBean.getStatus() == 2) {
                downBean.setStatus(0);
            }
        }
        DLUtils.ins().setDownLoadInfo(downBeanArrayList);
    }

    /**
     * Value 1 shows the promotion banner and hides the activity entry, its icon and its remove
     * button. Any other value hides the banner.
     */
    private void initDuoliang(int duoliangstate) {


        if (duoliangstate == 1) {
            rl_duoliang.setVisibility(View.VISIBLE);
            rl_huodong.setVisibility(View.GONE);
            iv_fls.setVisibility(View.GONE);
            remove_bx.setVisibility(View.GONE);
            Glide.with(this).asGif().load(R.drawable.duoliang_gif_az).into(duoliang_gif);
        } else {
            rl_duoliang.setVisibility(View.GONE);
        }
    }


    /**
     * On a 200 response it saves the parsed "userinfo", broadcasts 21796 and, if isShowTurn was
     * set, clears it and opens the turntable. A missing "userinfo" object throws in the generic
     * branch and is reported with the "1818" prefix.
     */
    StringResponseCallback getuserinfo = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {

            if (tag == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);

                    User user = User.formatUser(jsonObject.optJSONObject("userinfo").toString());

                    UserManager.ins().saveUserInfo(user);

                    MessageCenter.getInstance().sendMessage(21796, 0, 0, null);

                    if (isShowTurn) {
                        isShowTurn = false;

                        Map<String, String> map = new HashMap<>();
                        map.put("name", "登录成功打开大转盘");
                        UMUpLog.upLog(MainActivity.this, "open_rotarytable", map);
                        showTable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error", "1818" + e.getMessage());
                    UMUpLog.upLog(MainActivity.this, "up_main_error", hashMap);
                }
            }

            return false;
        }
    };


    /**
     * Keeps DLUtils' saved list in step with the M3U8 downloader. Entries are matched to tasks by
     * comparing DownBean.getPath() with the task URL.
     */
    private k_2 onM3U8DownloadListener = new k_2() {
        @Override
        public void a(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
            super.a(task, itemFileSize, totalTs, curTs);
        }

        @Override
        public void b(M3U8Task task) {
            super.b(task);
        }

        @Override
        public void c(M3U8Task task) {
            super.c(task);
            AppLogger.d("onDownloadPrepare==" + task.toString());
        }

        @Override
        public void d(M3U8Task task) {
            super.d(task);
            AppLogger.d("onDownloadProgress=" + task.toString());
            // Only state 2 updates the list. The matching entry becomes downloading (1) with the
            // task's progress, and any other entry still marked 1 falls back to waiting (0), so at
            // most one entry shows as downloading.
            if (task.getState() == 2) {
                LinkedList<DownBean> downBeanArrayList = DLUtils.ins().getDownLoadInfo();
                for (int i = 0; i < downBeanArrayList.size(); i++) {
                    AppLogger.d("AAA更新进度--" + task.getUrl());
                    AppLogger.d("BBB更新进度--" + downBeanArrayList.get(i).getPath());
                    if (TextUtils.equals(task.getUrl(), downBeanArrayList.get(i).getPath())) {
                        downBeanArrayList.get(i).setStatus(1);
                        downBeanArrayList.get(i).setProgress(task.getProgress());
                    } else if (downBeanArrayList.get(i).getStatus() == 1) {
                        downBeanArrayList.get(i).setStatus(0);
                    }
                }
                DLUtils.ins().setDownLoadInfo(downBeanArrayList);
                MessageCenter.getInstance().sendMessage(20487, 0, 0, task);
            }
        }

        @Override
        public void e(final M3U8Task task) {
            super.e(task);
            // Runs on a worker thread because it measures the finished folder's size on disk.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LinkedList<DownBean> downBeanArrayList = DLUtils.ins().getDownLoadInfo();
                    // 标记已完成的任务并记录其大小
                    for (int i = 0; i < downBeanArrayList.size(); i++) {
                        // Marks only the first matching entry as finished (3) and records its
                        // folder size.
                        if (TextUtils.equals(downBeanArrayList.get(i).getPath(), task.getUrl())) {
                            downBeanArrayList.get(i).setStatus(3);
                            double dirSize = FileUtils.getDirSize1(jaygoo.library.m3u8downloader.p.h_2.a(downBeanArrayList.get(i).getPath())) + 0.0;
                            AppLogger.d("获取文件大小--" + dirSize);
                            downBeanArrayList.get(i).setDowloadSizi(dirSize);
                            break;
                        }
                    }
                    DLUtils.ins().setDownLoadInfo(downBeanArrayList);
                    // 开始下一个等待中的任务
                    for (int i = 0; i < downBeanArrayList.size(); i++) {
                        if (downBeanArrayList.get(i).getStatus() == 0) {
                            DowloadTransferUtils.Companion.get().DowloadTruns(downBeanArrayList.get(i), MainActivity.this);
                            downBeanArrayList.get(i).setStatus(1);
                            break;
                        }
                    }
                    DLUtils.ins().setDownLoadInfo(downBeanArrayList);
                    MessageCenter.getInstance().sendMessage(20488, 0, 0, null);
                }
            }).start();
        }

        @Override
        public void a(M3U8Task task) {
            super.a(task);
            AppLogger.d("onDownloadPause==" + task.toString());
            LinkedList<DownBean> downBeanArrayList = DLUtils.ins().getDownLoadInfo();
            for (int i = 0; i < downBeanArrayList.size(); i++) {
                // Every entry whose path matches the task becomes paused (2).
                if (TextUtils.equals(task.getUrl(), downBeanArrayList.get(i).getPath())) {
                    downBeanArrayList.get(i).setStatus(2);
                }
            }
            DLUtils.ins().setDownLoadInfo(downBeanArrayList);
        }

        @Override
        public void a(M3U8Task task, Throwable error) {
            super.a(task, error);
            AppLogger.d("onDownloadError==" + task.toString());
        }
    };


    /**
     * The prompt opens 200 ms after this call, through mHandler.
     */
    public void dowLoadDialog() {
        mHandler.sendEmptyMessageDelayed(SHOW_DOWLOAD_DIALOG, 200);
    }

    private void dowloadAdCall() {
        if (dowloadAPPDataDialog != null) {
            dowloadAPPDataDialog.clean();
        }
    }

    /**
     * Replaces the stored dialog, so dowloadAdCall cleans only the most recent one.
     */
    public void dowloadAPApp(String url) {
        dowloadAPPDataDialog = new DowloadAPPDataDialog(MainActivity.this, url);
    }

    /**
     * Removes the social-login authorisation, broadcasts 32774 and clears the local user. Any
     * exception goes to the caller, which swallows it.
     */
    private void outToken() throws Exception {
        UMLoginUtil loginUtil = new UMLoginUtil(MainActivity.this);
        loginUtil.deleteAuth();

        MessageCenter.getInstance().sendMessage(32774, 0, 0, null);

        UserManager.ins().logout(MainActivity.this);
    }

    /**
     * Setting "isfirst" to 1 stops checkTianqi from selecting the weather tab on later launches.
     */
    private void savestate() {
        PreferenceHelper.ins().storeIntShareData("isfirst", 1);
        PreferenceHelper.ins().storeIntShareData("main_permission", 1);
        PreferenceHelper.ins().commit();
    }


    /**
     * 底部，回顶部的变换
     */

    private void setbottombutton(int tag) {

        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            return;
        }

        if (tag == 1) {
            setTabBg(0);

            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(Color.parseColor("#000000"));
            }
        } else {
            setTabBg(1);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));

            }
        }


        if (tag == 0) {//第一个说明
            if (isback) {
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.back_top_az_az);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText("回顶部");
            } else {
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(tabIcons[0]);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
            }

        } else {
            if (isbacktop) {
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(tabIcons[0]);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                isbacktop = false;
            }

        }

        //游戏状态
        if (AppConfig2.disparkInfo != null && AppConfig2.disparkInfo.getIntegral_wall_suspended_pendant() == 1 && isclose == 0) {
            if (tag == 0) {
                rl_game_wall.setVisibility(View.VISIBLE);
            } else {
                rl_game_wall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loops over a fixed five cells. In the four-tab layouts getChildTabViewAt(4) returns null,
     * which the null checks skip.
     */
    private void setTabBg(int tag) {//0黑色 1白色
        for (int i = 0; i < 5; i++) {
            try {
                if (tag == 0) {

                    if (mTabHost.getTabWidget().getChildTabViewAt(i) != null) {
                        mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.rl_root).setBackgroundColor(Color.parseColor("#000000"));
                    }
                } else {
                    if (mTabHost.getTabWidget().getChildTabViewAt(i) != null) {
                        mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.rl_root).setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Acts only when the launch intent carries "msgType". It first logs the push type, then opens
     * the target page for types 2, 4 and 5. For unknown types the logged map stays empty and
     * nothing opens.
     */
    private void checkIsNotify() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msgType"))) {
            String msgType = getIntent().getStringExtra("msgType");

            try {
                String push_news_name = getIntent().getStringExtra("isTraceup");
                String push_news_zhuiji = getIntent().getStringExtra("isTraceup");

                HashMap<String, String> hashMap1 = new HashMap<>();
                switch (msgType) {
                    case "1":
                        hashMap1.put("push_type", msgType + "_暂无处理");
                        break;
                    case "2":
                        hashMap1.put("push_type", msgType + "_web页");
                        break;
                    case "3":
                        hashMap1.put("push_type", msgType + "_暂无处理");
                        break;
                    case "4":
                        hashMap1.put("push_type", msgType + "_播放页");
                        // Any non-empty "isTraceup" extra adds the follow-up suffix to the logged
                        // push type.
                        if (!TextUtils.isEmpty(push_news_zhuiji)) {
                            hashMap1.put("push_type", msgType + "_播放页_追更");
                        }
                        hashMap1.put("push_news_name", push_news_name);

                        break;
                    case "5":
                        hashMap1.put("push_type", msgType + "_跳转签到");
                        break;
                }
                UMUpLog.upLog(MainActivity.this, "click_push_bar", hashMap1);
            } catch (Exception e) {
            }

            switch (msgType) {
                case "1"://暂无处理
                    break;
                case "2"://WEB
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("linkUrl"))) {
                        GeneralWebActivity.start(MainActivity.this, "", getIntent().getStringExtra("linkUrl"));
                    }
                    break;
                case "3":
                    break;
                case "4"://播放页
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("newId"))) {
                        TVParticularsActivity.instens(MainActivity.this, getIntent().getStringExtra("newId"));
                    }
                    break;
                case "5"://签到
                    startActivity(new Intent(this, SignInWebActivity.class));
                    break;
            }
        }
    }


    /**
     * Both the fix and the error path stop updates after the first callback and continue to
     * initPushCity; a fix also broadcasts 615511. If starting location throws, initPushCity still
     * runs.
     */
    private void getLoacation() {
        try {
            LocationHelper.getInstance(GameVideoApplication.instance).start();
            LocationHelper.getInstance(GameVideoApplication.instance).setLocationCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationChanged(double lon, double lat) {
                    LocationHelper.getInstance(GameVideoApplication.instance).stop();
                    initPushCity();
                    MessageCenter.getInstance().sendMessage(615511, 0, 0, null);
                }

                @Override
                public void onLocationError(int errorCode, String errorMessage) {
                    LocationHelper.getInstance(GameVideoApplication.instance).stop();
                    initPushCity();
                }
            });
        } catch (Exception e) {
            initPushCity();
        }
    }

    /**
     * On a 200 response it stores "city_sort" in AppConfig2 and preferences, then replaces the
     * push tags. Example: city_sort "3" deletes tags "1" to "5" and then adds "3". A non-numeric
     * value is added as "0" by optInt.
     */
    private void initPushCity() {
        AppLogger.d("mainActivity=======获取城市等级");
        SplashActivity.appindex = 1;
        API_Push.ins().getCitySoft(TAG, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int tag, String message, int updateTime, boolean isCache) {
                if (response != null && tag == 200) {
                    PushAgent agent;
                    agent = PushAgent.getInstance(getApplication());
                    AppLogger.d("aaaaaaaaaa", response.toString());
                    String city_sort = response.optString("city_sort");
                    AppConfig2.citySort = city_sort;
                    PreferenceHelper.ins().storeShareStringData("city_sort", city_sort);
                    PreferenceHelper.ins().commit();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("city_", response.optString("city_sort") + "");
                    UMUpLog.upLog(MainActivity.this, "city_type", hashMap);
                    String[] delTagArray = new String[]{"1", "2", "3", "4", "5"};
                    agent.getTagManager().deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            if (isSuccess) {
                                // The new tag is added only after the delete reports success, so a
                                // failed delete leaves the old tags in place.
                                agent.getTagManager().addTags(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                                    }
                                }, response.optInt("city_sort", 0) + "");
                            }
                        }
                    }, delTagArray);

                }
                return false;
            }
        });
    }

    /**
     * Sets the feedback screen's back icon and bar style, and uses the device id as the nickname.
     */
    private void initFeedBack() {
        try {
            FeedbackAPI.setBackIcon(R.drawable.ic_back_az);
            FeedbackAPI.setTranslucent(false);
            FeedbackAPI.setUserNick(PhoneInfoUtil.getOneDeviceId(MainActivity.this));
        } catch (Exception e) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the server settings on every resume, so visibility of the activity, game-wall
        // and banner views follows the latest values.
        getAppInfo();
        try {
            PushAgent.getInstance(this).getTagManager().getTags(new TagManager.TagListCallBack() {
                @Override
                public void onMessage(boolean b, List<String> list) {
                    AppLogger.d("打印现有tag" + new Gson().toJson(list));
                }
            });
        } catch (Exception e) {

        }
        // Status-bar icons are light in night mode and dark otherwise.
        if (AppConfig2.isNightMode(MainActivity.this)) {
            StatusBarHelper.setDarkIcons(MainActivity.this, false);
        } else {
            StatusBarHelper.setDarkIcons(MainActivity.this, true);

        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    /**
     * Parses any non-empty body without checking the status tag, publishes the settings through
     * AppConfig2 and may start the proxy once. Locked launches hide the activity and banner views
     * and return before the game-wall and banner logic. An empty body hides those views and clears
     * AppConfig2.disparkInfo, and exceptions are reported with the "1153" prefix.
     */
    public void getAppInfo() {
        API_User.ins().getSettingApi("UserCenterFragment", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {
                try {
                    if (!TextUtils.isEmpty(responseBody)) {
                        Gson gson = new Gson();
                        DisparkInfo disparkInfo = gson.fromJson(responseBody, DisparkInfo.class);
                        AppConfig2.isJgLogin = disparkInfo.getIs_jg_login();

                        GetHostIPUtils.getHosts(disparkInfo.getDns_host_list());
                        initFengxing(disparkInfo);

                        if (disparkInfo.getIs_open_server() == 1) {//开启代理服务
                            initPoxyServer();
                        }

                        AppConfig2.restartAdInterval = disparkInfo.getRestart_splash_time();
                        AppConfig2.isWhitelist = disparkInfo.getIs_whitelist();
                        AppConfig2.videoPauseAd = disparkInfo.getVideo_pause_ad();
                        AppConfig2.menuNames = disparkInfo.getMenu_list();
                        AppConfig2.shareLink = disparkInfo.getShare_link();

                        if (getIntent().getIntExtra("applock", 1) == 1) {
                            Utils.setVisibility(rl_huodong, View.GONE);
                            Utils.setVisibility(rl_duoliang, View.GONE);
                            return false;
                        } else {
                            // Reads AppConfig2.disparkInfo, which initFengxing has just set to
                            // this response. Value 1 hides the activity icon, value 2 shows it,
                            // and any other value hides the activity entry.
                            if (AppConfig2.disparkInfo.getIs_history() == 1 || AppConfig2.disparkInfo.getIs_history() == 2) {
                                if (isShowBx) {
                                    Utils.setVisibility(rl_huodong, View.VISIBLE);
                                }
                                if (AppConfig2.disparkInfo.getIs_history() == 1) {
                                    Utils.setVisibility(iv_fls, View.GONE);
                                } else if (AppConfig2.disparkInfo.getIs_history() == 2) {
                                    Utils.setVisibility(iv_fls, View.VISIBLE);
                                }
                                if (getIntent().getIntExtra("applock", 1) == 1) {
                                    Utils.setVisibility(rl_huodong, View.GONE);
                                }

                            } else {
                                Utils.setVisibility(rl_huodong, View.GONE);
                            }
                        }

                        if (startInit == 0) {
                            if (disparkInfo.getIntegral_wall_suspended_pendant() == 1) {
                                Utils.setVisibility(rl_game_wall, View.VISIBLE);
                            } else {
                                Utils.setVisibility(rl_game_wall, View.GONE);
                            }
                            startInit = 1;
                        }

                        initDuoliang(disparkInfo.getIs_show_duoliang());

                    } else {
                        rl_huodong.setVisibility(View.GONE);
                        rl_duoliang.setVisibility(View.GONE);
                        AppConfig2.disparkInfo = null;
                    }
                } catch (Exception e) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error", "1153" + e.getMessage());
                    UMUpLog.upLog(MainActivity.this, "up_main_error", hashMap);
                }


                return false;
            }
        });
    }


    /**
     * Publishes the settings globally; both settings callbacks read them back through
     * AppConfig2.disparkInfo.
     */
    private void initFengxing(DisparkInfo disparkInfo) {
        AppConfig2.disparkInfo = disparkInfo;

    }


    /**
     * Suppresses the exit animation every time this activity finishes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Restarts the screen with the same intent, so the launch extras are kept, and without
     * animation.
     */
    public void reStartActivity() {
        finish();
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skips the base call when the bundle is null.
        if (null != outState) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what initView set up: the screenshot listener, the network receiver, the event
        // listener and the Flutter engine.
        super.onDestroy();
        if (mScreenShot != null) {
            mScreenShot.unregister();
        }
        if (isRegistered) {
            unregisterReceiver(netWorkChangReceiver);
        }
        if (screenService != null) {
            stopService(screenService);
        }
        EvtRunManager.Companion.delect(eventListener);
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the activity never closes through the default back behaviour.
        // An open popup is dismissed first; otherwise the exit dialog asks for confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (tvParticularsactorPopup != null && tvParticularsactorPopup.isShowing()) {
                tvParticularsactorPopup.dismiss();
                return true;
            }
            ExitAppDialogFragment.newInstance(new ExitAppDialogFragment.CallBackExitApp() {
                @Override
                public void query() {
                    // Lets the analytics SDK save its data before System.exit ends the process.
                    MobclickAgent.onKillProcess(MainActivity.this);
                    finish();
                    System.exit(0);
                }
            }).show(getSupportFragmentManager(), "exit");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Removes any pending request before sending a new one, so repeated calls from the dialog
     * chain result in one CLOSE_START_TIME_TIER message.
     */
    public void dowloadRunVideo() {

        AppLogger.d("历史弹层2222");
        mHandler.removeMessages(CLOSE_START_TIME_TIER);
        mHandler.sendEmptyMessage(CLOSE_START_TIME_TIER);
    }


    /**
     * The guard is set before the history check, so an empty history does not get a second
     * attempt.
     */
    private void showHisTier() {

        AppLogger.d("历史弹层111");

        if (!isShowHistory) {//控制历史记录就弹一次
            isShowHistory = true;

            View iv_close = findViewById(R.id.iv_close);
            TextView tv_title_fil = findViewById(R.id.tv_title_fil);
            TextView tv_timer = findViewById(R.id.tv_timer);

            VideoModel videoModel = AppConfig2.getHistoryVideo();

            if (videoModel != null && !TextUtils.isEmpty(videoModel.getTitle())) {
                String titleX = videoModel.getTitle();

                AppLogger.d("打印历史记录数据" + titleX + "--" + videoModel.getNews_id());

                // pl_id is zero-based and current is a number the time formatter reads; both must
                // be numeric strings. Example: pl_id "0" is shown as 第1集.
                tv_title_fil.setText("继续观看《" + titleX + "》" + " 第" + (Integer.parseInt(videoModel.getPl_id()) + 1) + "集");
                tv_timer.setText("上次看到 " + TimeUtil.formatTime(Long.parseLong(videoModel.getCurrent())));


                rl_his_video.setVisibility(View.VISIBLE);
                AnimatorUtis.showAlphaAnimation(rl_his_video, 0.0f, 1.0f);
                // Fades out after 6 seconds unless the user closes or taps it first.
                mHandler.sendEmptyMessageDelayed(CLOSE_OUT_TIME_TIER, 6000);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimatorUtis.showAlphaAnimation(rl_his_video, 1.0f, 0.0f);
                    }
                });
                rl_his_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resumes the same video at the stored episode and position.
                        TVParticularsActivity.instens(MainActivity.this, videoModel.getNews_id(), videoModel.getPl_id(), videoModel.getCurrent());
                        AnimatorUtis.showAlphaAnimation(rl_his_video, 1.0f, 0.0f);
                        UMUpLog.upLog(MainActivity.this, "click_main_history");
                    }
                });
            } else {
                rl_his_video.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Aria calls annotated methods like these for group downloads. The ones below forward to the
     * shared dowloadSectionUtils when it exists; the task-fail handler only logs.
     */
    @DownloadGroup.onTaskComplete
    protected void taskComplete(DownloadGroupTask task) {
        AppLogger.d("D回调B");
        if (dowloadSectionUtils != null) {
            dowloadSectionUtils.taskComplete(task);
        }

    }

    @DownloadGroup.onTaskRunning
    protected void running(DownloadGroupTask task) {
        AppLogger.d("D回调A" + task.getPercent());
        if (dowloadSectionUtils != null) {
            dowloadSectionUtils.running(task);
        }
    }

    @DownloadGroup.onSubTaskFail
    void onSubTaskFail(DownloadGroupTask task, DownloadEntity entity) {
        AppLogger.d("D回调C");
        if (dowloadSectionUtils != null) {
            dowloadSectionUtils.onError(task, entity);
        }

    }


    @DownloadGroup.onTaskFail
    void taskFail(DownloadGroupTask task, Exception e) {
        ALog.d(TAG, ALog.getExceptionString(e));
    }

    /**
     * A forced update cannot be dismissed by touch or back. Button 2 cancels the dialog and, when
     * forced, also closes this activity. Dismissal clears upDateDialogIsShow and continues the
     * startup chain through partyLayer.
     */
    private void showUpDataDialog(final boolean isforce, String tips, String url, String updateUrl) {
        final UpdataDialog dialog = new UpdataDialog(MainActivity.this, updateUrl);
        if (isforce) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        dialog.setTextDes(url, tips);
        // For a forced update this button leaves the dialog open, so the chain continues only
        // through button 2.
        dialog.setButton1(new MainActivity.UpdateClickListener(MainActivity.this, dialog, isforce));
        dialog.setButton2(isforce, new UpdataDialog.ButtonClickListener() {
            @Override
            public boolean onClick() {
                dialog.cancel();
                if (isforce) {
                    MainActivity.this.finish();
                }
                return true;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                upDateDialogIsShow = false;
                partyLayer();
            }
        });


        dialog.getWindow().setWindowAnimations(R.style.mydialog);
        dialog.show();
        // Set after show(); chekLater checks it so the message dialog does not open over the
        // update dialog.
        upDateDialogIsShow = true;

    }

    /**
     * Button listener for the update dialog: it cancels the dialog only for an optional update,
     * and returns true in both cases.
     */
    class UpdateClickListener implements UpdataDialog.ButtonClickListener {

        private UpdataDialog dialog;
        private Activity act;
        private boolean isforce;

        public UpdateClickListener(Activity act, UpdataDialog dialog, boolean isforce) {
            super();
            this.dialog = dialog;
            this.act = act;
            this.isforce = isforce;
        }

        @Override
        public boolean onClick() {
            if (!isforce) {
                dialog.cancel();
            }
            return true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Broadcasts 2355 at once and 2352 one second later, the latter only when
     * GameVideoApplication.restartCout is 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(MainActivity.this, "page_onReStart", true);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GameVideoApplication.restartCout == 1) {
                    MessageCenter.getInstance().sendMessage(2352, 0, 0, null);
                }
            }
        }, 1000);
        MessageCenter.getInstance().sendMessage(2355, 0, 0, null);
        // A history popup still visible on return is run through a scroll animation using its
        // height.
        if (rl_his_video.getVisibility() == View.VISIBLE) {

            AnimatorUtis.showScrollAnimation(rl_his_video, 0, rl_his_video.getHeight(), null);

        }

        AppLogger.d("mainmain", "onRestart");

    }


    /**
     * Looks up the skinned bar's views and applies the server switches. The turntable slot and
     * weather entry depend on the intent extra. The skin itself requires the preference lock to be
     * off, is_show == 1 and every listed image and colour to be non-empty; only then are the
     * iv_main_* listeners attached.
     */
    private void initBottomAndTopBg() {
        iv_main_bottom = findViewById(R.id.iv_main_bottom);
        rl_main_bottom = findViewById(R.id.rl_main_bottom);
        rl_duoliang = findViewById(R.id.rl_duoliang);
        duoliang_gif = findViewById(R.id.duoliang_gif);
        rl_duoliang.setOnClickListener(this);
        duoliang_gif.setOnClickListener(this);
        rl_huodong = findViewById(R.id.rl_huodong);
        tv_main_01 = findViewById(R.id.tv_main_01);
        tv_main_02 = findViewById(R.id.tv_main_02);
        tv_main_03 = findViewById(R.id.tv_main_03);
        tv_main_04 = findViewById(R.id.tv_main_04);
        tv_main_05 = findViewById(R.id.tv_main_05);
        iv_main_01 = findViewById(R.id.iv_main_01);
        iv_main_02 = findViewById(R.id.iv_main_02);
        iv_main_03 = findViewById(R.id.iv_main_03);
        iv_main_04 = findViewById(R.id.iv_main_04);
        iv_main_05 = findViewById(R.id.iv_main_05);
        rl_main_03 = findViewById(R.id.rl_main_03);
        rl_main_weather = findViewById(R.id.rl_main_weather);
        stringShareData = PreferenceHelper.ins().getStringShareData("splash_image_result", "");
        if (getIntent().getIntExtra("applock", 1) != 1 && AppConfig2.turntableSwitch == 1 && !TextUtils.isEmpty(AppConfig2.turntableUrl)) {
            rl_main_03.setVisibility(View.VISIBLE);
        } else {
            rl_main_03.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("applock", 1) != 1 && AppConfig2.weatherSwitch == 1) {
            rl_main_weather.setVisibility(View.VISIBLE);
        } else {
            rl_main_weather.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(stringShareData) && PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
            appInit_info = new Gson().fromJson(stringShareData, AppSplashImageBean.class);
            if (appInit_info.getIs_show() == 1 && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon1_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon2_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon3_select())
                    && !TextUtils.isEmpty(appInit_info.getDynamic_icon4_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon5_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_nor())) {
                rl_main_bottom.setVisibility(View.VISIBLE);
                BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_main_bottom_bg(), iv_main_bottom);
                BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon1_select(), iv_main_01);
                BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                Glide.with(this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                iv_main_01.setOnClickListener(this);
                iv_main_02.setOnClickListener(this);
                iv_main_03.setOnClickListener(this);
                iv_main_04.setOnClickListener(this);
                iv_main_05.setOnClickListener(this);
            } else {
                rl_main_bottom.setVisibility(View.GONE);
            }
        } else {
            rl_main_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * The corner ad starts hidden. A tap on ad_rel reaches onClick's default case.
     */
    private void initRightBottomAd() {
        ad_rel = findViewById(R.id.ad_rel);
        ad_image = findViewById(R.id.ad_image);
        ad_close = findViewById(R.id.ad_close);
        ad_close.setOnClickListener(this);
        ad_rel.setOnClickListener(this);


        ad_rel.setVisibility(View.GONE);
    }


    /**
     * Every branch reaches startShowWindow. When the location prompt is switched off or answered,
     * savestate records that so the prompt is skipped later; a denial with the weather tab on also
     * opens manual address entry.
     */
    private void initLoactionPermission() {
        if (HeaderUtils.getIsMainPermission(this)) {
            startShowWindow();
            return;
        }

        if (AppConfig2.locationDialogSwitch == 1) {//前端控制是否请求定位权限
            DialogUtils.toastDialogMain(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                @Override
                public void confirm() {
                    savestate();

                    PermissionUtil.requestPermission(MainActivity.this, mlocation, new OnPermissionListener() {
                        @Override
                        public void onGranted() {

                            startShowWindow();
                        }

                        @Override
                        public void onDenied() {
                            startShowWindow();
                            if (getIntent().getIntExtra("applock", 1) != 1 && AppConfig2.weatherSwitch == 1) {
                                UserModifyAddressActivity.startActivity(MainActivity.this);
                            }
                        }
                    });

                }

                @Override
                public void cancel() {
                    savestate();
                    startShowWindow();
                }
            });
        } else {
            savestate();
            startShowWindow();
        }
    }

    /**
     * Starts the update check and the daily turntable, and preloads a full-screen ad. Location is
     * used only when GPS is enabled and fine location was granted; every other case goes straight
     * to initPushCity.
     */
    private void startShowWindow() {

        initUserDeal();
        startTable();
        ADTableScreenUtils.ins().LoadFullVideo(MainActivity.this, null, ADTableScreenUtils.TableType.KPHOM, null);



        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//支持定位

            // 获取定位权限
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                AppLogger.d("mainActivity=======开启定位权限");
                getLoacation();
            } else {
                AppLogger.d("mainActivity=======未开启定位权限");
                initPushCity();
            }
        } else {
            AppLogger.d("mainActivity=======定位服务未开启");
            initPushCity();
        }
    }

    /**
     * A 200 response with a body goes to checkVieson, and any other status goes to partyLayer. A
     * 200 response with an empty body, or a parse failure reported with the "1435" prefix, ends
     * the chain here.
     */
    private void initUserDeal() {

        API_Stting.ins().Updata(TAG, new StringResponseCallback() { // 更新检测
            @Override
            public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {
                try {
                    if (tag == 200) {
                        if (!TextUtils.isEmpty(responseBody)) {
                            Gson gson = new Gson();
                            UpdataBean updataBean = gson.fromJson(responseBody, UpdataBean.class);
                            checkVieson(updataBean);
                        }
                    } else {
                        partyLayer();
                    }
                } catch (Exception e) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error", "1435" + e.getMessage());
                    UMUpLog.upLog(MainActivity.this, "up_main_error", hashMap);
                }
                return false;
            }
        });
    }

    /**
     * Moves downloads from the true cache directory into the one the downloader now uses. The
     * source is deleted only after a successful copy, and errors are swallowed, so the move is
     * tried again on the next start.
     */
    private void initCopyDownloadFolder() {
        try {
            if (new File(StorageUtils.getTrueCacheDirectory(MainActivity.this).getPath() + "/m3u8Downloader").exists()) {
                boolean isCopySuccess = CopyFolderUtils.copyFolder(StorageUtils.getTrueCacheDirectory(MainActivity.this).getPath() + "/m3u8Downloader", StorageUtils.getCacheDirectory(MainActivity.this).getPath() + "/m3u8Downloader");
                if (isCopySuccess) {
                    boolean isDeleteSuccess = CopyFolderUtils.DeleteFolder(StorageUtils.getTrueCacheDirectory(MainActivity.this).getPath() + "/m3u8Downloader");
                    AppLogger.info("download1111", "isDeleteSuccess=" + isDeleteSuccess);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * A version that is not an integer becomes "0", which is never newer. Example: local 104 and
     * server "105" open the dialog; server "104" continues to partyLayer. version_code is passed
     * as the dialog's tips and intro as its url argument.
     */
    private void checkVieson(UpdataBean updataBean) {
        if (updataBean != null) {
            boolean isforce = updataBean.getForce_update() == 1 ? true : false;
            String versionCode = updataBean.getVersion();
            String versionCode2 = updataBean.getVersion_code();
            String url = updataBean.getIntro();
            String updataUrl = updataBean.getDownload_url();

            try {
                Integer.parseInt(versionCode);
            } catch (Exception e) {
                versionCode = "0";
            }
            AppLogger.d((Object) ("打印当前版本"+ AppVersionUtil.getVersionCode(this)+"打印最新版本"+Integer.parseInt(versionCode)+"是否强更"+updataBean.getForce_update()));

            if (AppVersionUtil.getVersionCode(this) < Integer.parseInt(versionCode)) {//版本有更新
                showUpDataDialog(isforce, versionCode2, url, updataUrl);
            } else {
                partyLayer();
            }
        }
    }

    /**
     * Initialises the short-video SDK from the named settings file on API 21 and above, logging
     * the result; a failure is only printed.
     */
    private void initCsjVideo(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                DPSdk.init(this, "SDK_Setting_YOUR_APP_ID.json", new DPSdkConfig.Builder()
                        .debug(true)
                        .needInitAppLog(false)
                        .initListener(new DPSdkConfig.InitListener() {
                            @Override
                            public void onInitComplete(boolean b) {
                                Log.e(TAG, "init result=" + b);

                            }
                        })
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Locked launches stop the chain here. Otherwise it fetches the settings again and publishes
     * the same globals as getAppInfo, except videoPauseAd, and then reaches chekLater from both
     * the empty and non-empty branches. An exception is reported with the "2187" prefix and ends
     * the chain.
     */
    private void partyLayer() {

        if (getIntent().getIntExtra("applock", 1) == 1) {
            return;
        }
        AppLogger.d("历史弹层lsls");
        API_User.ins().getSettingApi("UserCenterFragment", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {
                try {
                    if (!TextUtils.isEmpty(responseBody)) {
                        DisparkInfo disparkInfo = new Gson().fromJson(responseBody, DisparkInfo.class);
                        AppConfig2.isJgLogin = disparkInfo.getIs_jg_login();

                        GetHostIPUtils.getHosts(disparkInfo.getDns_host_list());
                        initFengxing(disparkInfo);

                        if (disparkInfo.getIs_open_server() == 1) {
                            initPoxyServer();
                        }

                        AppConfig2.restartAdInterval = disparkInfo.getRestart_splash_time();
                        AppConfig2.isWhitelist = disparkInfo.getIs_whitelist();
                        AppConfig2.menuNames = disparkInfo.getMenu_list();
                        AppConfig2.shareLink = disparkInfo.getShare_link();
                        //更新友盟推送的用户群体标签
                        String[] delTagArray = disparkInfo.getLoyalty_group_umeng_tag_all();
                        if (delTagArray != null && delTagArray.length > 0) {
                            PushAgent.getInstance(getApplication()).getTagManager().deleteTags(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                                }
                            }, delTagArray);
                        }

                        if (!TextUtils.isEmpty(disparkInfo.getLoyalty_group_umeng_tag())) {
                            PushAgent.getInstance(getApplication()).getTagManager().addTags(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(final boolean isSuccess, ITagManager.Result result) {

                                }
                            }, disparkInfo.getLoyalty_group_umeng_tag());
                        }

                        if (AppConfig2.disparkInfo.getIs_history() == 1 || AppConfig2.disparkInfo.getIs_history() == 2) {
                            if (isShowBx) {
                                Utils.setVisibility(rl_huodong, View.VISIBLE);
                            }
                            if (AppConfig2.disparkInfo.getIs_history() == 1) {
                                Utils.setVisibility(iv_fls, View.GONE);
                            } else if (AppConfig2.disparkInfo.getIs_history() == 2) {
                                Utils.setVisibility(iv_fls, View.VISIBLE);

                            }
                            if (getIntent().getIntExtra("applock", 1) == 1) {
                                Utils.setVisibility(rl_huodong, View.GONE);
                            }

                        } else {
                            Utils.setVisibility(rl_huodong, View.GONE);
                        }

                        initDuoliang(disparkInfo.getIs_show_duoliang());

                        AppLogger.d("站内信2");
                        chekLater();

                    } else {
                        Utils.setVisibility(rl_huodong, View.GONE);
                        AppConfig2.disparkInfo = null;
                        AppLogger.d("站内信1");
                        chekLater();
                    }

                } catch (Exception e) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error", "2187" + e.getMessage());
                    UMUpLog.upLog(MainActivity.this, "up_main_error", hashMap);
                }

                return false;
            }
        });
    }

    /**
     * Shows the in-app message unless the update dialog is open. Show rule "3" shows it every
     * time, "1" once per message id and "2" at most once per day. Any other rule shows nothing.
     * Dismissing the dialog, a skipped showing or an empty response continues to the history
     * popup.
     */
    private void chekLater() {
        if (upDateDialogIsShow) return;
        AppLogger.d("站内信3");
        API_User.ins().getlater(MainActivity.class.getSimpleName(), new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {
                try {
                    if (!TextUtils.isEmpty(responseBody) && tag == 200) {
                        LaterInfo card = GsonUtils.json2Bean(responseBody, LaterInfo.class);

                        final LaterDialog dialog = new LaterDialog(MainActivity.this, card);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(false);
                        dialog.setButton1(new LaterDialog.DialogButtonOnClickListener() {

                            @Override
                            public void onClick() {

                                dialog.cancel();
                            }
                        });

                        // With an image URL the image is shown. Without one, ads fill the dialog's
                        // container when it has one; otherwise a default drawable is used.
                        if (!TextUtils.isEmpty(card.getImg())) {
                            BitmapLoader.ins().loadImage(MainActivity.this, card.getImg(), dialog.getZnxView());
                            Utils.setVisibility(dialog.getZnxView(), View.VISIBLE);
                        } else {
                            if (dialog.getViewGroup() != null) {
                                ADLetterUtils.ins().loadAllAdList(MainActivity.this, dialog.getViewGroup());
                                Utils.setVisibility(dialog.getZnxView(), View.GONE);
                            } else {
                                dialog.getZnxView().setImageResource(R.drawable.znx_lianjie);
                                Utils.setVisibility(dialog.getZnxView(), View.VISIBLE);
                            }
                        }
                        dialog.getWindow().setWindowAnimations(R.style.mydialog);
                        dialog.setTextDes(card.getTitle(), card.getDesc(), card.getUrl());
                        if (card.getShow_rule().equals("3")) {

                            dialog.show();
                            AppLogger.d("历史弹层22221111222");
                            //每次出现
                        } else if (card.getShow_rule().equals("1")) {
                            //每次一次

                            String newID = PreferenceHelper.ins().getStringShareData("main_messeger", "-1");

                            // Example: a stored "main_messeger" equal to this card's id skips the
                            // dialog and goes to the history popup; any other id shows it and
                            // stores the new id.
                            if (!newID.equals("-1") && card.getId().equals(newID)) {
                                dowloadRunVideo();
                                AppLogger.d("历史弹层22223422");
                            } else {
                                dialog.show();
                                PreferenceHelper.ins().storeShareStringData("main_messeger", card.getId());
                                PreferenceHelper.ins().commit();
                            }
                        } else if (card.getShow_rule().equals("2")) {
                            //每次一天


                            String timerStr = PreferenceHelper.ins().getStringShareData("main_messeger_die", "-1");
                            // The timestamp is stored in seconds and rewritten on every call,
                            // shown or not, so each call restarts the one-day window.
                            if (!timerStr.equals("-1")) {
                                if (TimeUtil.getDayLabel(timerStr).equals("今天")) {
                                    dowloadRunVideo();
                                    AppLogger.d("历史弹层2asd2");
                                } else {
                                    dialog.show();
                                }
                            } else {
                                dialog.show();
                            }

                            PreferenceHelper.ins().storeShareStringData("main_messeger_die", System.currentTimeMillis() / 1000 + "");
                            PreferenceHelper.ins().commit();
                        }
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dowloadRunVideo();
                                AppLogger.d("历史弹层5274");
                            }
                        });
                    } else {
                        dowloadRunVideo();
                        AppLogger.d("历史弹层999");
                    }

                } catch (Exception e) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error", "2317" + e.getMessage());
                    UMUpLog.upLog(MainActivity.this, "up_main_error", hashMap);
                }
                return false;
            }
        });
    }

    /**
     * Passes activity results to the share SDK so that its login and share callbacks complete;
     * failures are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {

        }
    }


    /**
     * 大转盘配置
     */
    private void showTable(boolean ispush) {

    }


    /**
     * Requires the preference lock to be exactly 0, the turntable switch to be on and its URL to
     * be set. It opens the turntable at most once per calendar day and stores the current time in
     * seconds on every qualifying call; a missing timestamp ("-1") counts as a new day.
     */
    private void startTable() {

        if (PreferenceHelper.ins().getIntShareData("applock", 1) != 0 || AppConfig2.turntableSwitch != 1 || TextUtils.isEmpty(AppConfig2.turntableUrl)) {
            //首页控制是否自动弹大转盘
            return;
        }
        String stringShareData = PreferenceHelper.ins().getStringShareData("main_turn_table", "-1");
        if (stringShareData.equals("-1") || !TimeUtil.getDayLabel(stringShareData).equals("今天")) {
            PreferenceHelper.ins().storeIntShareData("isFirstTable", 1);
            PreferenceHelper.ins().commit();

            Map<String, String> map = new HashMap<>();
            map.put("name", "新版第一次打开大转盘_未启动");
            UMUpLog.upLog(MainActivity.this, "first_rotarytable", map);
            showTable(true);
        }
        PreferenceHelper.ins().storeShareStringData("main_turn_table", System.currentTimeMillis() / 1000 + "");
        PreferenceHelper.ins().commit();

    }

    private void initWebView() {


    }

}
