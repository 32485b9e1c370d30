package com.video.lizhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.umeng.socialize.UMShareListener;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.ConfigInfo;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserDataCall;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GetFlParams;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import com.nextjoy.library.net.StringResponseCallback;

import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Runtime config and state of the app: the application context and screen size (set by
 * {@link #init} from GameVideoApplication), the switches read from the backend settings
 * ({@link DisparkInfo}), share and user state, the floating player and small screen helpers.
 */
public class AppConfig2 {
    private static Context appContext;

    /** Debug build and ad test mode: test ad ids are used and ad logs are printed. */
    public static boolean isDebug = AppConfig.DEBUG;
    public static boolean supportDeepLink = true;
    /** 1: the app hands device identifiers to the ad SDKs instead of letting them read them. */
    public static int customDeviceInfo;
    public static boolean csjRestricted;

    public static DisparkInfo disparkInfo;
    public static ConfigInfo config;
    public static ShareInfo shareInfo;
    public static GetFlParams flParams;
    /** Seconds away from the app after which the splash ad shows again (0 or -1: 15 s). */
    public static int restartAdInterval;
    /** Backend switch for the Jiguang one-click login (0 off). */
    public static int isJgLogin;
    public static int isWhitelist;
    /** 0: the pause ad shows inside the player, else as a full-screen ad. */
    public static int videoPauseAd;
    public static ArrayList<String> menuNames;
    public static String shareLink;
    public static String citySort;
    public static int weatherSwitch;
    public static int turntableSwitch;
    public static String turntableUrl;
    public static int locationDialogSwitch;
    public static int unreadCount;
    public static boolean isNineShow;
    public static boolean isLoginPending;

    public static MySuperPlayerView floatPlayerView;
    public static int detailPageFlag;
    public static boolean showSiteName;
    public static boolean showPlaySource;
    public static String hideCollect;
    public static String HISTORY_HIDDEN;
    public static boolean needRefreshSelected;
    public static ArrayList<Integer> columnIndexes = new ArrayList<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    private static DisplayMetrics metrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Width of the screen held in portrait, also while it is turned to landscape. */
    public static int getPortraitWidth() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /** Width of the player's window on the page: the portrait width. */
    public static int getWindowWidth() {
        return getPortraitWidth();
    }

    /** Height of the 16:9 player in portrait. */
    public static int getPlayerHeight() {
        return getPortraitWidth() * 9 / 16;
    }

    /** Side margin of the full-screen player controls: the status bar height, kept clear of a notch. */
    public static int getSideMargin(Context context) {
        return getStatusBarHeight(context);
    }

    /** Width in dp of the square CSJ express ad. */
    public static float getExpressSize() {
        return getScreenWidth() / metrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Light status bar for the day theme: white bar (the caller switches the icons to dark). */
    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    public static boolean isForeground(Activity activity) {
        return activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** IPv4 address of this device, "0.0.0.0" when it has none. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "0.0.0.0";
    }

    /** A time in seconds since the epoch as yyyy-MM-dd; other text is returned as it is. */
    public static String formatDate(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** The video last played, as stored by the history (pref "history_video"), or null. */
    public static VideoModel getHistoryVideo() {
        return GsonUtils.json2Bean(PreferenceHelper.ins().getStringShareData("history_video", ""), VideoModel.class);
    }

    /** Reloads the logged-in user from the backend and tells the caller once it is saved. */
    public static void refreshUserData(final UserDataCall call) {
        if (!UserManager.ins().isLogin()) {
            return;
        }
        API_User.ins().getUserInfo("AppConfig2", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseBody, int tag, String message, int updateTime, boolean isCache) {
                if (tag == 200) {
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        UserManager.ins().saveUserInfo(User.formatUser(json.optJSONObject("userinfo").toString()));
                        if (call != null) {
                            call.succeed();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }
        });
    }

    public static void showShare(Activity activity, TVParticularsBean bean, boolean fullScreen, UMShareListener listener) {
        showShare(activity, bean.getShare_info(), fullScreen, listener);
    }

    public static void showShare(Activity activity, ShareInfo info, boolean fullScreen, UMShareListener listener) {
        send(activity, info.getShare_title(), info.getShare_url());
    }

    public static void shareVideo(Activity activity, TVParticularsBean bean, boolean fullScreen, MySuperPlayerView.shareType type) {
        showShare(activity, bean, fullScreen, null);
    }

    public static void share(BaseActivity activity, String url, boolean fullScreen, UMShareListener listener, String event) {
        send(activity, activity.getString(R.string.app_name), url);
    }

    private static void send(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
