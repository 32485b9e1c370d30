/*
 * Runs the SDK startup handshake. It builds a protobuf Request describing the app and the device,
 * sends it to the init URL, and applies the server's Response to global settings. A single lazily
 * created instance holds the Context. initSdk2 resets shared state and the callbackCalled flag,
 * then sends the request through DataUploader with a ProtoCallback. On success, handleInitSuccess
 * stores the response, configures event collection and upload timing, gathers per-platform app ids
 * and keywords, and starts platform SDK initialization; every failure path goes through
 * handleInitError. UniteAdInitManger.initState tracks progress: 1 while loading, 3 after success,
 * 4 after failure.
 */
package com.solnotec.network;

import android.content.Context;

import com.ubix.bean.DeviceIdBean;
import com.ubix.bean.MobileBean;
import com.ubix.data.daq.ABTest;
import com.ubix.util.AndroidUtils;
import com.ubix.util.ScreenUtil;
import com.ubix.util.ULog;
import com.solnotec.UniteAdInitManger;
import com.solnotec.adadapter.init.InitManger;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.DeviceId;
import com.solnotec.pb.api.Request;
import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PrefsUtils;
import com.solnotec.util.UbixDataExceptionHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 初始化管理
 */
public class SdkInitializer {


    /**
     * Double-checked locking. Because the field is volatile, other threads see a fully constructed
     * instance.
     */
    private static volatile SdkInitializer instance;
    public static int status = 1;
    /**
     * Stays 15 until a successful response supplies its collect mode's times value.
     */
    public static int collectTimes = 15;

    private Context context;

    /**
     * Ensures the listener hears one outcome per initSdk2 call. It is cleared when initSdk2 starts
     * and set once the first onSuccess or onError has been posted.
     */
    private AtomicBoolean callbackCalled = new AtomicBoolean(false);


    private SdkInitializer(Context context) {
        this.context = context;
    }

    /**
     * Only the Context passed on the first call is kept; the contexts of later calls are ignored.
     */
    public static SdkInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * 错误上报
     */
    private void reportException() {
        // Installs the exception handler on the main thread. It runs only when the init response
        // has its debug flag set.
        MainThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UbixDataExceptionHandler.install();
            }
        });
    }

    private void handleInitSuccess(String adReqId, long startTime, Response response, UniteLoadCallbackListener loadCallbackListener) {
        //1、保存初始化响应
        UniteAdInitManger.getInstance().setResponse(response);

        // These collection settings are written into static fields of ApiUrls and EventTracker, so
        // they apply to every later upload.
        ApiUrls.customMdUrl = response.getCollectModule().getDomain();
        EventTracker.uploadThreshold = response.getCollectModule().getMode().getCount();
        EventTracker.trackingMode = response.getCollectModule().getStatus();
        status = response.getStatus();
        if (response.getCollectModule().getMode() != null) {
            // The same times value is kept in collectTimes and passed to UploadScheduler as the
            // timer setting.
            collectTimes = response.getCollectModule().getMode().getTimes();
            //2、启动定时器
            UploadScheduler.getInstance(context).startUploadTimer(response.getCollectModule().getMode().getTimes());
        }

        //3、支持多平台
        HashMap<String, String> platformIds = new HashMap<>();
        HashMap<String, String> keywordMap = new HashMap<>();
        // Every waterfall and bidding source in every strategy maps its platform id (as a decimal
        // string) to its app id and keywords. A platform listed more than once keeps the last
        // value seen, and within a strategy bidding comes after waterfall. Example: if strategy 0
        // lists platform 5 with app id A in waterfall and B in bidding, the map ends with "5" ->
        // B.
        for (int i = 0; i < response.getStrategyCount(); i++) {
            for (SdkConfig sdkConfig : response.getStrategy(i).getWaterfallAdSourcesList()) {
                platformIds.put("" + sdkConfig.getPlatformId(), sdkConfig.getAppId());
            }
            for (SdkConfig sdkConfig : response.getStrategy(i).getBiddingAdSourcesList()) {
                platformIds.put("" + sdkConfig.getPlatformId(), sdkConfig.getAppId());
            }
            for (SdkConfig sdkConfig : response.getStrategy(i).getWaterfallAdSourcesList()) {
                keywordMap.put("" + sdkConfig.getPlatformId(), sdkConfig.getKeywords1());
            }
            for (SdkConfig sdkConfig : response.getStrategy(i).getBiddingAdSourcesList()) {
                keywordMap.put("" + sdkConfig.getPlatformId(), sdkConfig.getKeywords1());
            }
            // Stores one A/B record per strategy, keyed by ad type, so a later strategy with the
            // same ad type replaces the earlier record.
            ABTest aBBean = ABTest.newBuilder().setId("" + response.getStrategy(i).getTestId()).setValue(response.getStrategy(i).getAB()).build();
            EventTracker.abTests.put("" + response.getStrategy(i).getAdType(), aBBean);
        }

        if (response.getDebug()) {
            reportException();
        }

        // Platform SDKs are initialized only when the state is not already 3, so a repeated
        // success does not initialize them again. An exception during that step is only logged,
        // and init still counts as successful.
        if (UniteAdInitManger.initState != 3) {
            try {
                InitManger.getInstance(context).initSdk(platformIds, keywordMap);
            } catch (Exception e) {
                ULog.eNoClassName("-------initSdk ", "getMessage" + e.getMessage());
                e.printStackTrace();
            }
        }

        // Set after the check above, so that check sees the state left by the previous attempt.
        UniteAdInitManger.initState = 3;
        Map<String, String> map = AdEventParams.getMonitorParams(
                "monitor_md_launch_succ", adReqId, "", "", "-777", "");
        EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);

        // The flag is set right after the post, before onSuccess actually runs, so a later error
        // in this attempt finds it set.
        if (!callbackCalled.get()) {
            MainThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadCallbackListener.onSuccess();
                }
            });
            callbackCalled.set(true);
        }

        //发布聚合初始化成功的事件
        EventBus.getInstance().post(new RequestEvent("init"));
    }

    /**
     * Reports an init failure. It logs a monitor event unless in test mode, marks initState 4, and
     * notifies the listener and the dispatcher at most once per initSdk2 call.
     */
    private void handleInitError(String requestId, UniteLoadCallbackListener loadCallbackListener, int code, String errMsg, boolean isTestMode) {
        try {

            if (!isTestMode) {
                ULog.eNoClassName("-------code ", code + "  errMsg " + errMsg);
                Map<String, String> map = AdEventParams.getMonitorParams(
                        "monitor_md_launch_fail", requestId, "", "", code + "", "isCallback: " + callbackCalled.get() + " " + errMsg);
                {
                    EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
                }
            }

            // The state becomes 4 even when success was already reported, so an exception after
            // success (-802) leaves init marked as failed.
            UniteAdInitManger.initState = 4;

            // -802 comes from an exception while handling a success response, possibly after
            // onSuccess was already posted. It is subject to the once-only guard as well.
            if (!callbackCalled.get()) {
                ULog.eNoClassName("-------code ", code + " " + (!callbackCalled.get() || code != -802) + errMsg);
                MainThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadCallbackListener != null) {
                            loadCallbackListener.onError(code, "初始化异常： " + errMsg);
                        }
                    }
                });
                callbackCalled.set(true);
                //发布聚合初始化失败的事件
                EventBus.getInstance().post(new RequestEvent("init", new ErrorInfo(code, "初始化异常： " + errMsg)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The lock covers only the body of this method. The response callbacks run after it returns
     * and are not under the lock.
     */
    public synchronized void initSdk2(final String appid, String platformHost, final UniteLoadCallbackListener loadCallbackListener, final boolean isTestMode) {
        try {

            long startTime = System.currentTimeMillis();
            // A 32-character hex id (a UUID without its four dashes) links the monitor events of
            // this attempt.
            final String requestId = UUID.randomUUID().toString().replace("-", "");
            ULog.eNoClassName("---------SDK initSdk ", " appid " + appid);
            //重置初始化参数
            final String finalAppid = appid;
            AndroidUtils.setContext(context);
            // Clears the hosts and the once-only flag left by a previous attempt before building
            // the new request.
            ApiUrls.defaultInitHost = "";
            ApiUrls.customMdUrl = "";
            callbackCalled.set(false);
            //特殊处理
            try {
                if (UniteAdInitManger.getInstance().getResponse() == null) {
                    MainThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 10 * 1000);
                }
            } catch (Exception e) {
                // Reports -806 if reading the stored response throws.
                handleInitError(requestId, loadCallbackListener, -806, "初始化请求有中断并且异常", isTestMode);
            }

            //构建请求体
            Request.App app = Request.App.newBuilder()
                    .setAppId(finalAppid)
                    .setPackageName(AndroidUtils.getPackageName())
                    .setVersion(AndroidUtils.getVersionName())
                    .build();
            DeviceIdBean dif = new DeviceIdBean();
            MobileBean bean = new MobileBean();
            // Protobuf builder setters throw NullPointerException on null, so a null Wi-Fi MAC is
            // sent as an empty string.
            DeviceId did = DeviceId.newBuilder()
                    .setImei(dif.imei)
                    .setAid(dif.android_id)
                    .setGaid(dif.android_id_md5)
                    .setOaid(dif.oaid)
                    .setMac(dif.mac)
                    .setWifiMac(dif.wifi_mac == null ? "" : dif.wifi_mac)
                    .setSsid(dif.ssid)
                    .setImsi(dif.imsi)
                    .build();
            Request.Device device = Request.Device.newBuilder()
                    .setDeviceType(bean.device_type)
                    .setOsType(bean.os_type)
                    .setOsVersion(bean.os_version)
                    .setVendor(bean.vendor)
                    .setModel(bean.model)
                    .setHwMachine(bean.hw_machine)
                    .setHwModel(bean.hw_model)
                    .setLanguage(bean.language)
                    .setConnType(bean.conn_type)
                    .setScreenSize(Request.Size.newBuilder().setWidth(ScreenUtil.getInstance().getScreenWidth(context))
                            .setHeight(ScreenUtil.getInstance().getScreenHeight(context))
                            .build())
                    .setDpi(bean.dpi)
                    .setDeviceName(bean.device_name)
                    .setOrientation(bean.orientation)
                    .setCarrierType(bean.carrier_type)
                    .setCarrierCode(bean.carrier_code)
                    .setCpuNum(bean.cpu_num)
                    .setDiskCapacity(bean.disk_capacity)
                    .setMemCapacity(bean.mem_capacity)
                    .setBatteryPower(bean.battery_power)
                    .setDid(did)
                    .setStartupTime(bean.startup_time)
                    .build();


            // The timestamp is sent as a decimal string of milliseconds.
            Request sdkInitRequest = Request.newBuilder()
                    .setDevice(device)
                    .setApp(app)
                    .setSdkVersion(AdConstant.sdkVersion)
                    .setTimestamp("" + System.currentTimeMillis())
                    .build();


            final String url = ApiUrls.getInitUrl(platformHost);
            // Marks init as loading before the request is sent.
            UniteAdInitManger.initState = 1;
            //加载 init 数据
            DataUploader.sendData(url, sdkInitRequest.toByteArray(), new ResponseCallback.ProtoCallback() {

                @Override
                public void onFailure(final int code, final String errMsg) {
                    try {
                        ULog.eNoClassName("------init ", "init onFailure:  " + errMsg + " " + (loadCallbackListener == null));
                        ULog.eNoClassName("------init ", "init onFailure: 0000 ");

                        UniteAdInitManger.initState = 4;

                        // handleInitError posts an "init" error event unless a result was
                        // already reported; only then is it posted here.
                        boolean reported = callbackCalled.get();
                        handleInitError(requestId, loadCallbackListener, code, errMsg, isTestMode);

                        //发布聚合初始化失败的事件
                        if (reported) {
                            EventBus.getInstance().post(new RequestEvent("init", new ErrorInfo(code, errMsg)));
                        }

                    } catch (Exception e) {

                    }
                }


                @Override
                public void onSuccess(final Response baseOutData) {
                    // The whole success path runs only when a listener was given. With a null
                    // listener nothing is stored or applied, and the state stays 1.
                    if (loadCallbackListener != null) {
                        try {
                            // The last-init time is saved for any response that reaches here,
                            // including one that is then rejected.
                            PrefsUtils.putLong(context, AdConstant.spKeyLastInitTime, System.currentTimeMillis());
                            // Only status 1 counts as success. A null response or any other status
                            // is reported as -803.
                            if (baseOutData != null && baseOutData.getStatus() == 1) {
                                handleInitSuccess(requestId, startTime, baseOutData, loadCallbackListener);
                            } else {
                                handleInitError(requestId, loadCallbackListener, -803, "response is null", isTestMode);
                            }
                        } catch (Exception e) {
                            // Any exception while applying the response becomes -802, even if
                            // onSuccess was already posted; handleInitError then applies its
                            // once-only guard.
                            handleInitError(requestId, loadCallbackListener, -802, e.getMessage(), isTestMode);
                        }

                    }
                }


            });
        } catch (Exception e) {
            // The id created inside the try block is out of scope here, so a new id is generated
            // for the -801 report.
            String requestId = UUID.randomUUID().toString().replace("-", "");
            handleInitError(requestId, loadCallbackListener, -801, e.getMessage(), isTestMode);
        }
    }


}
