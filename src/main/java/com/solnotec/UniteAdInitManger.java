/*
 * Process-wide singleton that holds the app id, key, application context and the latest Response.
 * Either launch overload stores the credentials and passes to launchNetwork. That method resets
 * initState, sets up the main-thread helper and the shared context, sets the log flag from a
 * marker file, tracks "status_md_launch", refreshes the material white list and calls
 * SdkInitializer.initSdk2. retryLanuchSDK repeats that last call with the stored credentials, and
 * onDestory drops only the stored Response.
 */
package com.solnotec;

import android.content.Context;
import android.text.TextUtils;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.network.UniteLoadCallbackListener;
import com.solnotec.pb.api.Response;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.MaterialCheckUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UniteAdInitManger {
    private static UniteAdInitManger instance = null;
    private Context appContext;
    private String appKey = "";
    /**
     * Static and public, so every caller shares one value; the second lanuchSDK overload writes it
     * through this.appId.
     */
    public static String appId = "";
    private Response response;

    private UniteAdInitManger() {
    }

    /**
     * Created lazily on first use, with the class lock guarding that first creation.
     */
    public static UniteAdInitManger getInstance() {
        if (instance == null) {
            synchronized (UniteAdInitManger.class) {
                if (instance == null) {
                    instance = new UniteAdInitManger();
                }
            }
        }
        return instance;
    }

    public Response getResponse() {
        return response;
    }

    public int initStatus() {
        return initState;
    }

    /**
     * An empty appId with a callback present is reported as -4002 and stops the launch; without a
     * callback the launch goes on.
     */
    public void lanuchSDK(Context context, UbixInitConfig config, UniteLoadCallbackListener callback) {
        // appId为空
        if (config != null && TextUtils.isEmpty(config.appId) && callback != null) {
            callback.onError(-4002, "");
            return;
        }
        appContext = context.getApplicationContext();
        appId = config.appId;
        appKey = config.appKey;
        launchNetwork(config.debug, callback);
    }

    /**
     * Takes credentials directly and launches with a debug argument of false.
     */
    public void lanuchSDK(Context context, String appId, String appKey, UniteLoadCallbackListener callback) {
        this.appId = appId;
        this.appKey = appKey;
        appContext = context.getApplicationContext();
        launchNetwork(false, callback);
    }

    private void launchNetwork(boolean isDebug, UniteLoadCallbackListener callback) {
        // MainThreadUtil and the AndroidUtils context are set before refreshDebugFlag, which reads
        // AndroidUtils.getContext().
        initState = 0;
        MainThreadUtil.init(appContext);
        AndroidUtils.setContext(appContext);
        refreshDebugFlag();
        ULog.setDebug(debugEnabled);
        Map<String, String> fields = new HashMap<>();
        // If building the JSON fails, the error is printed and the launch event is still tracked,
        // possibly without "extra".
        try {
            JSONObject extra = new JSONObject();
            extra.put("appid", appId);
            extra.put("appkey", appKey);
            extra.put("sdkPublishTime", "");
            fields.put("extra", extra.toString());
            ULog.eNoClassName("------lanuchNetwork",
                    " json: " + extra.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.getInstance(appContext).track("status_md_launch", fields);

        MaterialCheckUtils.refreshWhiteList(appId);
        // false marks a first launch; retryLanuchSDK passes true.
        SdkInitializer.getInstance(appContext).initSdk2(appId, appKey, callback, false);
    }


    /**
     * Recomputed on each launch by refreshDebugFlag; BaseAdAdapter.logDebug reads it to gate its
     * logging.
     */
    public static boolean debugEnabled = false;
    // 外部缓存目录下存在 @logopen@ 文件时强制开启日志
    private static void refreshDebugFlag() {
        try {
            // getExternalCacheDir can return null; the resulting exception is caught below and
            // debugEnabled keeps its previous value.
            File f = new File(AndroidUtils.getContext().getExternalCacheDir().getPath() + File.separator + "@logopen@");
            if (f.exists()) {
                System.out.println("");
                debugEnabled = true;
            } else {
                debugEnabled = false;
            }
        } catch (Throwable e) {
            System.out.println("------2022-08-23 19:13 强制开启log失败 e " + (e != null ? e.getMessage() : "Throwable null"));
        }
    }

    /**
     * Falls back to the shared AndroidUtils context when no launch has set appContext.
     */
    public void retryLanuchSDK(UniteLoadCallbackListener callback) {
        if (appContext == null) {
            appContext = AndroidUtils.getContext();
        }
        SdkInitializer.getInstance(appContext).initSdk2(appId, appKey, callback, true);
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Clears only the Response; appId, appKey and the context remain, so a retry can still run.
     */
    public void onDestory() {
        response = null;
    }

    /**
     * volatile so threads see each other's writes; every launch resets it to 0, and initStatus
     * returns it.
     */
    public static volatile int initState;

    /**
     * Overrides the log setting until the next launch applies debugEnabled again.
     */
    public void setDebugLog(boolean b) {
        ULog.setDebug(b);
    }
}
