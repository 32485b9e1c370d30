/*
 * Initialises the JD ad SDK for the application. init2 records a start time and saves the config's
 * slotId as the static appId. It turns SDK logging on or off from the config's bidding flag and
 * supplies an OAID provider. reInit runs the same SDK initialisation again with a caller-given app
 * id, using the application context held by AndroidUtils and with logging off. The ad adapters
 * call reInit before a load when their config asks for it. Both paths read the OAID lazily,
 * whenever the SDK asks for it.
 */
package com.solnotec.adapter.source;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.widget.JadCustomController;
import com.ubix.UbixAdSetting;
import com.ubix.util.AndroidUtils;
import com.ubix.util.USharePreUtil;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class JdSdkInitializer extends InitAdapter {
    /**
     * Static, so it holds the slotId from the last init2 call across instances; reInit does not
     * change it.
     */
    public static String appId;

    @Override
    public void init2(Context context, AdSourceConfig adConfig, InitCallbackListener initCallbackListener) {
        // startTime is inherited from the base adapter and is stamped before the SDK call.
        startTime = System.currentTimeMillis();
        appId = adConfig.slotId;
        // SDK logging is switched by the config's bidding flag.
        JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                .setAppId(appId)
                .setEnableLog(adConfig.bidding)
                .setCustomController(new JadCustomController() {
                    // Prefers the OAID stored by the app, otherwise the SDK's own
                    @Override
                    public String getOaid() {
                        String oaid2 = USharePreUtil.getString(context, "oaid");
                        if (!TextUtils.isEmpty(oaid2)) {
                            return oaid2;
                        } else {
                            return UbixAdSetting.oaid;
                        }
                    }
                })
                .build();
        // The application context is used, so the SDK is not tied to the caller's activity.
        JadYunSdk.init((Application) context.getApplicationContext(), config);
    }

    // Initialises the JD SDK again with the given app id
    public void reInit(String appId) {
        try {
            // Logs the app id the SDK currently holds next to the new one, to show the switch.
            logError("------reInit---jd--", "lastId: " + JadYunSdk.getAppId() + " appId: " + appId);
            JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                    .setAppId(appId)
                    .setEnableLog(false)
                    .setCustomController(new JadCustomController() {
                        @Override
                        public String getOaid() {
                            String oaid2 = USharePreUtil.getString(AndroidUtils.context, "oaid");
                            if (!TextUtils.isEmpty(oaid2)) {
                                return oaid2;
                            } else {
                                return UbixAdSetting.oaid;
                            }
                        }
                    })
                    .build();
            // Any exception here is swallowed, so a failed re-init lets the caller's load go ahead
            // with whatever state the SDK already had.
            JadYunSdk.init((Application) AndroidUtils.context, config);
        } catch (Exception e) {
        }
    }
}
