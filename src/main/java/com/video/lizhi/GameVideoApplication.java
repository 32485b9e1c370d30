/*
 * Bootstraps the app process: it configures shared HTTP, crash, analytics, push, sharing and UI
 * refresh defaults, and tracks whether the app is in the foreground or background. onCreate sets
 * up the HTTP client and the push tag, then posts a main-thread message. The handler defers most
 * SDK setup until the stored "user_privacy" flag reads false, re-checking once a second. The
 * lifecycle callbacks and onTrimMemory share static state (sAppState, frontToBackTime,
 * backToFrontTime, flag, background). On a return to the foreground, that state decides whether
 * SplashActivity is started again for a splash ad. Static helpers also report process, foreground
 * and hook-detection status to other code.
 */
package com.video.lizhi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.efs.sdk.launch.LaunchManager;
import com.github.gzuliyujiang.oaid.c_2;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.util.AppVersionUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.union.UMUnionSdk;
import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.ClassIDs;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.jetbrains.annotations.Nullable;

import thirdparty.screenshot.observer.ScreenShotFileObserver.ScreenShotListener;
import thirdparty.screenshot.observer.ScreenShotFileObserverManager;
import thirdparty.weather.hefeng.init.HefengSdk;

public class GameVideoApplication extends Application {

    public static long cur_time;
    /**
     * Net count of activity starts minus stops, floored at 0 in onActivityStopped. It begins at 1
     * rather than 0, so it does not reach 0 at the same moment the last activity stops.
     */
    public static int mFinalCount = 1;
    public final int PERMISSION_MSG = 12231;
    public static boolean isLoadScreenAd;
    public final int PERMISSION_MSG_KS = 12232;
    public static boolean flag = false;
    public static GameVideoApplication instance;
    /**
     * Incremented on every activity start and reset to 0 whenever mFinalCount drops to 0.
     */
    public static int restartCout;
    public static final int STATE_BACK_TO_FRONT = 1;//回到前台
    public static final int STATE_FRONT_TO_BACK = 2;//进入后台
    public static final int STATE_NORMAL = 0;//正常状态
    /**
     * One of the three STATE_ constants, written by both onActivityResumed/onActivityStopped and
     * onTrimMemory. canShowAd reads it.
     */
    private static int sAppState = STATE_NORMAL;
    /**
     * Wall-clock millis of the latest front-to-back transition; backToFrontTime minus this gives
     * the time spent away.
     */
    private static long frontToBackTime = 0;
    private static long backToFrontTime = 0;
    public static String cpudetail = "";
    private PushAgent mPushAgent;

    /**
     * Reports true both when the current process name matches the package name (ignoring case) and
     * when the name can't be found. Any exception, such as instance still being null before
     * onCreate assigns it, also yields true, so only a positive mismatch returns false.
     */
    public boolean isAppMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String process = getAppNameByPID(GameVideoApplication.instance, pid);
            if (TextUtils.isEmpty(process)) {
                return true;
            } else if (instance.getPackageName().equalsIgnoreCase(process)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppNameByPID(Context context, int pid) {
        // Scans the running-process list for the entry whose pid matches; an empty string means
        // the pid was not listed.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }


    //验证剪切板
    public static String getClipboardContentTest(Context applicationContext) {

        // Returns the text of the first item on the primary clip. Any null step (no service, no
        // clip, no item, no text) gives "" instead of null.
        ClipboardManager cmb = (ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return "";
        }
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData == null) {
            return "";
        }
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return "";
        }
        CharSequence sequence = item.getText();
        if (sequence == null) {
            return "";
        }
        return sequence.toString();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The two trace markers bracket MultiDex.install, so the launch trace measures the
        // multidex setup time.
        LaunchManager.onTraceApp(GameVideoApplication.this, "app_attachBaseContext", true);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // be loaded by anything onCreate touches.
        MultiDex.install(base);
        LaunchManager.onTraceApp(GameVideoApplication.this, "app_attachBaseContext", false);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        // AppConfig2 and ClassIDs are set up first because the SDK keys read below (um_init_appid,
        // um_init_srcid and others) come from ClassIDs.
        AppConfig2.init(this);
        ClassIDs.setAppIds(this);
        // instance must be assigned before initALLSDK posts its message, because the handler and
        // the static helpers use it.
        instance = this;
        // The OkGo client is configured before any SDK setup, so every OkGo request made later
        // uses this client.
        initOkHttp();
        String ch = WalleChannelReader.getChannel(getApplicationContext());
        try {
            // The push connection is configured with the "default" tag and registered before
            // UMConfigure.init, which runs later in the handler, as the ordering note in
            // initALLSDK requires. Any Throwable here is printed and swallowed so startup
            // continues.
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder()
                    .setAppKey("umeng:" + ClassIDs.um_init_appid)
                    .setAppSecret(ClassIDs.um_init_srcid)
                    .setTag("default");
            ACCSClient.init(getApplicationContext(), builder.build());
            TaobaoRegister.setAccsConfigTag(getApplicationContext(), "default");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        UMConfigure.setLogEnabled(true);
        // preInit only passes the app key and the channel read from the APK. Full init waits for
        // the privacy check in the handler.
        UMConfigure.preInit(getApplicationContext(), ClassIDs.um_init_appid, ch);
        initALLSDK();
    }

    private void allPackage() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                    PackageManager pm = GameVideoApplication.this.getPackageManager();
                    List<PackageInfo> packages = pm.getInstalledPackages(0);
                    String string = new Gson().toJson(packages);
                    if (string.contains(".xposed") || string.contains(".magisk")) {
                        System.exit(0);
                    }
                    if (isHook(this)) {
                        System.exit(0);
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    public static void addAlias() {
    }

    public static final String UMENG_ALIAS_TYPE = "alias_uid";
    /**
     * True only right after a return to the foreground, when the time away exceeds the restart
     * interval in seconds; an interval of -1 or 0 falls back to 15. Example: away from t=2000 ms
     * to t=20000 ms is 18000 ms, which is more than 15 × 1000, so it returns true. At 12000 ms
     * away it returns false, and any other state also returns false.
     */
    public static boolean canShowAd() {
        boolean canShow = true;
        if (GameVideoApplication.sAppState == STATE_BACK_TO_FRONT) {
            if (backToFrontTime - frontToBackTime > (AppConfig2.restartAdInterval == -1 || AppConfig2.restartAdInterval == 0 ? 15 : AppConfig2.restartAdInterval) * 1000) {
                canShow = true;
            } else {
                canShow = false;
            }
        } else {
            canShow = false;
        }
        return canShow;
    }

    private void initALLSDK() {
        // 层级顺序  UMConfigure.init  在  TaobaoRegister.setAccsConfigTag(tag) 之后
        Config.isJumptoAppStore = true;
        // Drops any pending copy before posting, so only one privacy-check loop is ever queued.
        handler.removeMessages(PERMISSION_MSG);
        // The 1 ms delay runs the check on the main looper after onCreate returns, rather than
        // inside it.
        handler.sendEmptyMessageDelayed(PERMISSION_MSG, 1);
    }

    /**
     * Sets process-wide defaults for every SmartRefreshLayout created afterwards. They must be
     * installed before any layout is inflated, which is why this runs in the handler before
     * screens open.
     */
    private void initSmartReSh() {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
                layout.setEnableOverScrollDrag(false);//禁止越界拖动
                layout.setEnableOverScrollBounce(true);//开启越界回弹功能
                layout.setEnableLoadMoreWhenContentNotFull(true);//内容不满一页时也能加载更多
                layout.setEnableScrollContentWhenRefreshed(true);//刷新完成后滚动内容
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);//全局设置主题颜色
                // The footer may be dragged up to 4 times its height. Header and footer heights
                // are both 45 (dp in the library's units).
                layout.setFooterMaxDragRate(4);
                layout.setFooterHeight(45);
                layout.setHeaderHeight(45);
            }
        });
        //全局设置默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(true);
                MaterialHeader materialHeader = new MaterialHeader(context);
                materialHeader.setColorSchemeResources(R.color.colorpink);
                return materialHeader;
            }
        });
        //指定为经典Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }


    private void initHefeng() {
        HefengSdk.init("", "");
        HefengSdk.start();
    }

    /**
     * Registers for push, stores the device token, applies the notification and quiet-hour
     * settings, and installs the message and click handlers. Both handlers must be set before
     * messages arrive, so this runs once during startup.
     */
    private void initUMPush() {

        mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                AppLogger.e("device_token", "device_token: " + deviceToken);
                // The token is saved under "deviceToken" and committed immediately, so it persists
                // even if the process dies soon after.
                PreferenceHelper.ins().storeShareStringData("deviceToken", deviceToken);
                PreferenceHelper.ins().commit();
                String appid = ClassIDs.um_push_xiaomi_appid;
                String scrid = ClassIDs.um_push_xiaomi_scrid;
                // Vendor push channels are registered only inside onSuccess, so none of them are
                // set up if the main registration fails.
                MiPushRegistar.register(getApplicationContext(), appid, scrid);
                // 注册华为
                HuaWeiRegister.register((Application) getApplicationContext());
                // 注册魅族
                MeizuRegister.register(getApplicationContext(), ClassIDs.um_push_meizu_appid, ClassIDs.um_push_meizu_scrid);
                //oppo
                OppoRegister.register(getApplicationContext(), ClassIDs.um_push_oppo_appid, ClassIDs.um_push_oppo_scrid);
                //vivo
                VivoRegister.register(getApplicationContext());
            }

            @Override
            public void onFailure(String s, String s1) {
                //注册失败会返回具体错误码
                AppLogger.e("device_token", s + "" + s1);
            }
        });

        mPushAgent.setResourcePackageName("com.video.lizhi");

        mPushAgent.setMuteDurationSeconds(1);
        mPushAgent.setDisplayNotificationNumber(0);

        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
        // With "no_distur" on, quiet hours run from 23:00 to 07:00; otherwise an all-zero window
        // is set.
        if (PreferenceHelper.ins().getBooleanShareData("no_distur", false)) {
            mPushAgent.setNoDisturbMode(23, 0, 7, 0);
        } else {
            mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        }


        /**
         * 自定义消息的处理方式
         */

        UmengMessageHandler messageHandler = new UmengMessageHandler() {


            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                AppLogger.e("" + msg.custom);
            }


            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                AppLogger.e(msg.display_type + "----" + msg.ticker);
                super.dealWithNotificationMessage(context, msg);
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                AppLogger.e("自定义通知栏样式:getNotification -->>" + msg.custom);
                // Every builder_id, including 1, falls through to the default notification style.
                switch (msg.builder_id) {
                    case 1:
                    default:
                        //均使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        /**
         * 自定义行为的处理
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                AppLogger.e("通知栏样式:dealWithCustomAction -->>" + msg.custom);
                AppLogger.e("通知栏样式:dealWithCustomAction -->>" + msg.extra);
                //custom指自定义文本，extra指自定义键值对
                if (msg == null || msg.extra == null || msg.extra.size() <= 0) {
                    return;
                }
                String newsId = msg.extra.get("newsId");
                String linkUrl = msg.extra.get("linkUrl");
                String msgType = msg.extra.get("msgType");
                // Both optional keys start null so that a lookup failure leaves them unset instead
                // of aborting the click.
                String isTraceup = null;
                String newsTitle = null;
                try {
                    isTraceup = msg.extra.get("isTraceup");
                    newsTitle = msg.extra.get("newsTitle");
                } catch (Exception e) {
                }
                // In the foreground, msgType picks the target: "2" opens linkUrl in the web
                // screen, "4" opens the detail screen for newsId, and "1", "3", null or anything
                // else do nothing.
                if (!isBackground(instance)) {
                    switch (msgType == null ? "" : msgType) {
                        case "1":
                            break;
                        case "2":
                            //端外的urL
                            GeneralWebActivity.start(GameVideoApplication.instance, "", linkUrl);
                            break;
                        case "3":
                            break;
                        case "4":
                            TVParticularsActivity.instens(GameVideoApplication.instance, newsId);
                            break;
                    }
                } else {
                    // In the background, the click cold-starts SplashActivity in a new task,
                    // carrying the push fields as extras. newsId travels under the key "newId".
                    Intent intent = new Intent(instance, SplashActivity.class);
                    intent.putExtra("msgType", msgType);
                    // newsTitle and isTraceup are both written under the key "isTraceup". When
                    // both are non-empty, the later isTraceup value replaces newsTitle.
                    if (!TextUtils.isEmpty(newsTitle)) {
                        intent.putExtra("isTraceup", newsTitle);
                    }
                    if (!TextUtils.isEmpty(isTraceup)) {
                        intent.putExtra("isTraceup", isTraceup);
                    }
                    intent.putExtra("newId", newsId);
                    intent.putExtra("linkUrl", linkUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    instance.startActivity(intent);
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    /**
     * Finds this package's process entry and reports background when its importance is anything
     * other than IMPORTANCE_FOREGROUND. If no entry has the package name, it returns false
     * (treated as foreground).
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only when both the top and the base activity of the most recent task belong to this
     * package. A null context or an empty task list gives false.
     */
    public static boolean isCurAppTop(Context context) {
        if (context == null) {
            return false;
        }

        String curPackageName = context.getPackageName();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
        if (info != null && info.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = info.get(0);

            String topPackageName = runningTaskInfo.topActivity.getPackageName();
            String basePageName = runningTaskInfo.baseActivity.getPackageName();
            if (topPackageName.equals(curPackageName) && basePageName.equals(curPackageName)) {
                return true;
            }
        }

        return false;
    }

    private static ArrayList<Integer> clickedList = null;

    private void initReMonitor() {
        // Works out foreground/background transitions: onActivityStopped raises flag when the app
        // is no longer top, and onTrimMemory sets background. The next onActivityResumed treats
        // either flag as a return to the foreground.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppLogger.d("APP----onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
                restartCout++;
                AppLogger.d("AA" + "进入后台 " + "回到前台" + mFinalCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resumed activity is pushed onto ActivityStack, whether or not a transition
                // is detected.
                ActivityStack.getInstance().pushActivity(activity);
                if (background || flag) {
                    // Both flags are cleared first, so one return to the foreground is handled
                    // only once.
                    background = false;
                    flag = false;
                    sAppState = STATE_BACK_TO_FRONT;
                    backToFrontTime = System.currentTimeMillis();
                    // 用于实现切回前台时的开屏广告
                    AppLogger.d((Object) ((backToFrontTime - frontToBackTime) / 1000 + ""));
                    HashMap<String, String> params = new HashMap<>();
                    // Time away is reported in whole seconds, by integer division. Example: 9500
                    // ms away is sent as "9".
                    params.put("time", (backToFrontTime - frontToBackTime) / 1000 + "");
                    UMUpLog.upLog(activity, "restart_splash_ad_time", params);
                    // The check skips relaunching when the resumed activity is SplashActivity
                    // itself. This avoids starting a second splash on top of the splash that is
                    // already coming up.
                    if (activity != null && !activity.getLocalClassName().contains("SplashActivity")) {
                        if (canShowAd()) {
                            AppLogger.d((Object) ((backToFrontTime - frontToBackTime) / 1000 + ""));
                            Intent it = new Intent(GameVideoApplication.this.getApplicationContext(), SplashActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the application context,
                            // not an activity, starts the splash. The "isback" extra marks it as a
                            // return to the foreground rather than a cold start.
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.putExtra("isback", true);
                            startActivity(it);
                        }
                    }
                } else {
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mFinalCount > 0) {
                    mFinalCount--;
                }
                AppLogger.d(mFinalCount + "");
                if (mFinalCount == 0) {
                    restartCout = 0;
                    AppLogger.d(activity.getLocalClassName() + "");
                }

                // Uses task order instead of mFinalCount to decide the app went to the back.
                // Stopping one activity while another of ours is on top leaves the state at
                // STATE_NORMAL.
                if (!isCurAppTop(activity)) {
                    sAppState = STATE_FRONT_TO_BACK;
                    frontToBackTime = System.currentTimeMillis();
                    flag = true;
                    AppLogger.d("onStop: STATE_FRONT_TO_BACK");
                } else {
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                AppLogger.d("APP----onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppLogger.d("APP----onActivityDestroyed");
            }
        });
    }

    /**
     * Set by onTrimMemory and cleared by onActivityResumed once it has handled the return to the
     * foreground.
     */
    private boolean background;

    /**
     * Screenshot paths reported by the observer are forwarded with "@" appended; exceptions while
     * setting the listener are ignored.
     */
    private void initScreen() {
        try {
            screenShotFileObserverManager.setOnScreenShotListener(new ScreenShotListener() {
                @Override
                public void onScreenShot(@Nullable String imagePath) {
                    sendScreen(imagePath + "@");                }
            });
        } catch (Exception e) {
        }
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads and connects time out after 30 s. The second writeTimeout call replaces the first,
        // so writes get 60 s. Failed connections are not retried.
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(false);
        // The connection specs allow modern TLS, compatible TLS and plain-text HTTP.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        //可以全局统一设置cookie存储方案
        builder.cookieJar(new com.lzy.okgo.cookie.CookieJarImpl(new SPCookieStore(GameVideoApplication.this)));
        OkGo.getInstance().init(this)//必须调用初始化
                .setOkHttpClient(builder.build());//建议设置OkHttpClient，不设置将使用默认的


    }

    /**
     * Created with the application object, before onCreate. initScreen only attaches the listener.
     */
    private ScreenShotFileObserverManager screenShotFileObserverManager = new ScreenShotFileObserverManager();

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's memory cache is cleared completely; every level is then
        // also passed to trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
        // UI_HIDDEN or BACKGROUND marks the app as backgrounded, and COMPLETE does so only if the
        // app is not top. Other levels keep the previous value, so a background flag already set
        // refreshes frontToBackTime.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_BACKGROUND) {
            background = true;
        } else if (level == TRIM_MEMORY_COMPLETE) {
            background = !isCurAppTop(this);
        }
        if (background) {
            frontToBackTime = System.currentTimeMillis();
            sAppState = STATE_FRONT_TO_BACK;
            AppLogger.d("onTrimMemory: TRIM_MEMORY_UI_HIDDEN || TRIM_MEMORY_BACKGROUND");
        } else {
            sAppState = STATE_NORMAL;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * Paths already sent, kept for the whole process lifetime so each screenshot path is forwarded
     * at most once.
     */
    private ArrayList<String> screnenpath = new ArrayList<>();

    private void sendScreen(String content) {
        // Nothing is sent while offline, and the path is not recorded, so the same screenshot can
        // still be sent after the device comes back online.
        if (NetworkUtil.isOffline() || screnenpath.contains(content)) {
            return;
        }
        screnenpath.add(content);
        // Broadcasts the path through MessageCenter under event id 2401 for whoever is subscribed
        // to it.
        MessageCenter.getInstance().sendMessage(2401, 0, 0,
                content);
    }

    /**
     * Short-circuits in order: installed package names, then libraries mapped into this process,
     * then the current call stack. It returns true on the first hit.
     */
    public static boolean isHook(Context context) {
        return findHookAppName(context) || findHookAppFile() || findHookStack();
    }

    private static boolean findHookAppName(Context context) {
        final PackageManager pm = context.getPackageManager();
        // Compares each installed application's package name against two known hooking-framework
        // packages.
        final List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("de.robv.android.xposed.installer")) {
                Log.wtf("HookDetection", "Xposed found on the system.");
                return true;
            }

            if (packageInfo.packageName.equals("com.saurik.substrate")) {
                Log.wtf("HookDetection", "Substrate found on the system.");
                return true;
            }
        }

        return false;
    }

    private static boolean findHookAppFile() {
        try {
            final Set<String> libraries = new HashSet<>();
            // Each line of /proc/<pid>/maps describes one memory mapping. The text after the last
            // space is the mapped file path, collected into a set so duplicates are checked once.
            final String mapsPath = "/proc/" + android.os.Process.myPid() + "/maps";
            final BufferedReader reader = new BufferedReader(new FileReader(mapsPath));
            String line;

            while ((line = reader.readLine()) != null) {
                if (line.endsWith("") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ") + 1;
                    libraries.add(line.substring(n));
                }
            }

            reader.close();

            for (String library : libraries) {
                if (library.contains("com.saurik.substrate")) {
                    Log.wtf("HookDetection", "Substrate shared object found: " + library);
                    return true;
                }

                if (library.contains("XposedBridge.jar")) {
                    Log.wtf("HookDetection", "Xposed JAR found: " + library);
                    return true;
                }
            }
        } catch (Exception e) {
            // A read failure is logged and treated as no hook found.
            Log.wtf("HookDetection", e.toString());
        }

        return false;
    }

    private static boolean findHookStack() {
        try {
            // The exception is thrown only so that its stack trace captures the current call chain
            // for inspection.
            throw new Exception("findhook");
        } catch (Exception e) {
            int zygoteInitCalledTimes = 0;
            for (StackTraceElement stack : e.getStackTrace()) {
                if (stack.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    zygoteInitCalledTimes++;
                    // ZygoteInit normally appears once on a stack. A second occurrence is treated
                    // as a sign that a hooking framework sits in the startup path.
                    if (zygoteInitCalledTimes == 2) {
                        Log.wtf("HookDetection", "Substrate is active on the device.");
                        return true;
                    }
                }

                if (stack.getClassName().equals("com.saurik.substrate.MS$2") && stack.getMethodName().equals("invoked")) {
                    Log.wtf("HookDetection", "A method on the stack trace has been hooked using Substrate.");
                    return true;
                }

                if (stack.getClassName().equals("de.robv.android.xposed.XposedBridge") && stack.getMethodName().equals("main")) {
                    Log.wtf("HookDetection", "Xposed is active on the device.");
                    return true;
                }

                if (stack.getClassName().equals("de.robv.android.xposed.XposedBridge") && stack.getMethodName().equals("handleHookedMethod")) {
                    Log.wtf("HookDetection", "A method on the stack trace has been hooked using Xposed.");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The handler is built during application construction on the main thread, so it is bound to
     * the main looper and all SDK init below runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == PERMISSION_MSG) {
                // Setup proceeds only when "user_privacy" is stored as false. An absent key reads
                // as true and takes the retry branch.
                if (!PreferenceHelper.ins().getBooleanShareData("user_privacy", true)) {
                    // Clears queued retries so this initialization runs once.
                    handler.removeMessages(PERMISSION_MSG);
                    AdIDUtils.setADID(GameVideoApplication.this);
                    initSmartReSh();
                    initHefeng();
                    try {
                        cpudetail = Build.CPU_ABI;

                        // Exceptions from reading the ABI or from this call are swallowed so the
                        // rest of setup continues.
                        c_2.a((Application) GameVideoApplication.this.getApplicationContext());
                    } catch (Exception e) {
                    }
                    FeedbackAPI.init(instance, ClassIDs.alibaba_appid, ClassIDs.alibaba_scrid);
                    //前期准备
                    if (!PreferenceHelper.ins().getBooleanShareData("user_privacy", true)) {
                        String ch = WalleChannelReader.getChannel(instance);
                        UMConfigure.init(GameVideoApplication.this.getApplicationContext(),
                                ClassIDs.um_init_appid, ch,
                                UMConfigure.DEVICE_TYPE_PHONE, ClassIDs.um_init_srcid);
                        UMUnionSdk.init(GameVideoApplication.this.getApplicationContext());
                    }
                    PlatformConfig.setQQZone(ClassIDs.qq_shrea_appid, ClassIDs.qq_shrea_srcid);
                    PlatformConfig.setWeixin(ClassIDs.wx_shrea_appid, ClassIDs.wx_shrea_srcid);
                    // Page tracking is switched to manual mode, so screens are recorded only where
                    // activities report them.
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                    // initReMonitor registers the lifecycle callbacks only at this point.
                    // Foreground/background tracking therefore starts after the privacy check
                    // passes, not at launch.
                    initUMPush();
                    initScreen();
                    initReMonitor();
                    // The result code and message of this init are only logged; the 5000 is the
                    // init timeout passed to the SDK.
                    JVerificationInterface.init(GameVideoApplication.this, 5000, new RequestCallback<String>() {
                        @Override
                        public void onResult(int code, String result) {
                            Log.d("GameVideoApplication", "jiguangcode = " + code + " msg = " + result);
                        }
                    });
                    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());

                    // Any exception while filling in the crash-report fields is swallowed. The
                    // crash reporter then still initializes with whatever fields were set before
                    // the failure.
                    try {
                        strategy.setDeviceID(PhoneInfoUtil.getDeviceID(getApplicationContext()));
                        strategy.setDeviceModel(PhoneInfoUtil.getDeviceModel());
                        // Prefers the channel name from DeviceUtil, queried with "100" as its
                        // second argument. An empty result falls back to the channel read from the
                        // APK.
                        String appChannel = TextUtils.isEmpty(DeviceUtil.getChannelName(AppConfig2.getAppContext(), "100")) ? WalleChannelReader.getChannel(AppConfig2.getAppContext()) : DeviceUtil.getChannelName(AppConfig2.getAppContext(), "100");
                        strategy.setAppChannel(appChannel);
                        strategy.setAppVersion(AppVersionUtil.getVersionName(getApplicationContext()));
                        strategy.setAppPackageName(getApplicationContext().getPackageName());
                    } catch (Exception e) {
                    }
                    // 初始化bugly
                    CrashReport.initCrashReport(getApplicationContext(), ClassIDs.bglyId, true, strategy);


                } else {
                    handler.removeMessages(PERMISSION_MSG);
                    // Re-checks once a second until the flag flips, so SDK setup starts within
                    // about one second of the flag being stored as false.
                    handler.sendEmptyMessageDelayed(PERMISSION_MSG, 1_000);
                }


            }
        }
    };

}
