/*
 * Holds the process-wide Ubix SDK state: the app id that init2 records and the launched flag that
 * all three ad adapters read. init2 only records the id. launchSdk performs the launch with that
 * id and relays the outcome to the caller's callback, leaving the caller to set the flag on
 * success.
 */
package com.solnotec.ubix;

import android.content.Context;

import com.ubix.UbixAdManger;
import com.ubix.util.AndroidUtils;
import com.ubix.view.AdLoadCallbackListener;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;

public class UbixSdkInitializer extends InitAdapter {
    public static String appId = "";
    /**
     * Volatile so that a write on one thread, by reportLaunch or a launch callback, is seen by
     * adapters on other threads.
     */
    public static volatile boolean initialized = false;

    public static void reportLaunch(Context app) {
        // Marks the SDK launched before any launch result is known, then tracks a launch event
        // keyed by appId and the app name.
        initialized = true;
        EventTracker.getInstance(app).track("status_md_sdk_launch", AdEventParams.getAdsParams(
                new AdSourceConfig.AdSourceConfigBuilder()
                .setSlotId(appId)
                .setAdUnitId(AndroidUtils.getAppName())
                .setBidding(false)
                .setEnabled(true).build(),"5"));
    }

    @Override
    public void init2(final Context context, AdSourceConfig config, InitCallbackListener adapterlistener) {
        startTime = System.currentTimeMillis();
        appId = config.slotId;
        logTag += "-----UbixInitAdapter";
			// No launch happens here and adapterlistener is not called; the next launchSdk uses
			// the recorded id.
			logError(logTag, "appId:" + appId + (System.currentTimeMillis() - startTime));
    }

    public void launchSdk(final Context context, InitCallbackListener adapterlistener) {
        try {
            logTag  += "-----UbixInitAdapter";
					logError(logTag ,"-----reInitAd 实际初始化 "+  appId);
            final InitCallbackListener callback = adapterlistener;
					UbixAdManger.getInstance(context).lanuchSDK(context,  appId, new AdLoadCallbackListener() {
                        @Override
                        public void onSuccess() {
                            if(callback!=null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            // A failed launch clears the flag so that the next load tries to
                            // launch again.
                            UbixSdkInitializer.initialized = false;
                            if(callback!=null){
                                callback.onError(new ErrorInfo(i,s));
                            }
                        }
                    });
        }catch (Exception e){
        }
    }
}
