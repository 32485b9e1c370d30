/*
 * Starts each ad platform's SDK once per process from a map of slot ids. initSdk is the single
 * entry point: it checks which platform keys are present and calls a private init method for each,
 * in a fixed order. Every init method first asks SDKStatus whether that platform may load, builds
 * an AdSourceConfig, creates the platform's InitAdapter subclass by class name through reflection
 * and calls init2 on it. Most of them then track a status_md_sdk_launch event with a per-platform
 * code. The singleton and its initialized flag make every initSdk call after the first do nothing.
 */
package com.solnotec.adadapter.init;

import android.content.Context;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.SDKStatus;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;

/**
 * 激活
 */
public class InitManger {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    private static volatile InitManger instance;
    /**
     * Context from the first getInstance call. It is used for event tracking and by several
     * platform inits, and it is never replaced.
     */
    private Context context;
    /**
     * The first initSdk call sets this before any platform work starts, so even a call whose
     * platform inits all fail blocks every later call.
     */
    private boolean initialized=false;
    /**
     * 构造方法私有化
     *
     * @param context 上下文
     */
    private InitManger(Context context) {
        this.context=context;
    }
    /**
     * 华为
     * 激活
     */
    private void initHuawei() {
        // Each init method wraps its whole body in a try. A failure, such as Class.forName not
        // finding the adapter class, then ends only this platform's setup, and initSdk goes on to
        // the next one.
        try {
            // SDKStatus decides per platform whether it may be loaded. When it returns false,
            // nothing is built, called or tracked.
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.HUAWEI))return;

            // The slot id from the map is not used here; the config carries the fixed slot id
            // "UNKNOWN".
            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId("UNKNOWN")
                    .build();
            // The adapter is created from a class name, so this code builds without the platform's
            // module. newInstance needs a no-argument constructor, and the cast throws if the
            // class is not an InitAdapter.
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.huawei.HuaweiInitAdapter").newInstance();
            // Passes the static AndroidUtils.context rather than this manager's own context.
            // Because no callback is given, the outcome of init2 is not observed here.
            initAdapter.init2(AndroidUtils.context, adSourceConfig, null);
            // The last argument is the per-platform code string for the launch event; each init
            // method passes its own.
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "9"));
        } catch (Exception e) {
        }
    }
    /**
     * AdHub
     * 激活
     * @param slotId 广告位id
     */
    private void initAdHub(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.ADHUB))return;

            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.beizi.BeiZiInit").newInstance();
            initAdapter.init2(AndroidUtils.context, adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "10"));
        } catch (Exception e) {
        }
    }
    /**
     * sigmob
     * 激活
     * @param slotId 广告位id
     */
    private void initSigmob(String slotId, String sourceKey) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.SIGMOB))return;

            // This is the only init that also sets a source key, which initSdk takes from
            // sourceKeyMap; it is null when that map has no entry.
            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId).setSourceKey(sourceKey)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.sigmob.SigmobInitAdapter").newInstance();
            initAdapter.init2(context, adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "8"));
        } catch (Exception e) {
        }
    }
    private void initBaidu(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.BAIDU))return;

            // The app name from AndroidUtils fills the ad unit id, with bidding off and the source
            // enabled; several inits below build their config the same way.
            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setAdUnitId(AndroidUtils.getAppName())
                    .setBidding(false)
                    .setEnabled(true)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.baidu.BaiduInit").newInstance();
            initAdapter.init2(AndroidUtils.context, adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "6"));
        } catch (Exception e) {
            ULog.e("--------initKS e " + (e!=null?e.getMessage():""));
        }
    }
    /**
     * 优量汇
     * @param slotId 广告位id
     */
    private void initGdt(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.GDT))return;

            // Writes this manager's context into the shared static AndroidUtils.context before the
            // adapter runs. initSdk calls this method last of all.
            AndroidUtils.context=context;
            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setBidding(false)
                    .setSlotId(slotId)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.gdt.GdtInitAdapter").newInstance();
            initAdapter.init2(context, adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "2"));
        } catch (Exception e) {
            ULog.e("--------initKS e " + (e!=null?e.getMessage():""));
            e.printStackTrace();
        }
    }

    /**
     * 京媒
     * @param slotId 广告位id
     */
    private void initJingmei(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.JINGMEI))return;

            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setBidding(false)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.adapter.source.JdSdkInitializer").newInstance();
            // Passes the application context derived from this manager's context, as initLenovo
            // and initOppo also do.
            initAdapter.init2(context.getApplicationContext(), adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "4"));
        } catch (Exception e) {
            ULog.e("--------initJD e " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * 快手
     * 激活
     * @param slotId 广告位id
     */
    private void initKuaishou(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.KUAISHOU))return;

            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setAdUnitId(AndroidUtils.getAppName())
                    .setBidding(false)
                    .setEnabled(true)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.ks.KsSdkInitializer").newInstance();
            initAdapter.init2(context, adSourceConfig, null);
        } catch (Exception e) {
            ULog.e("--------initKS e " + (e!=null?e.getMessage():""));
            e.printStackTrace();
        }
    }
    /**
     * 联想
     * 激活
     * @param slotId 广告位id
     */
    private void initLenovo(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.Lenovo))return;

            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setBidding(false)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.lenovo.LenovoInitAdapter").newInstance();
            initAdapter.init2(context.getApplicationContext(), adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "14"));
        } catch (Exception e) {
            ULog.e("--------initlenovo e " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * oppo
     * 激活
     * @param slotId 广告位id
     */
    private void initOppo(String slotId) {
        try {
            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.OPPO))return;

            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setBidding(false)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.oppo.OppoInitAdapter").newInstance();
            initAdapter.init2(context.getApplicationContext(), adSourceConfig, null);
            // The platform code here is the enum constant's number, like the literals of the other platforms.
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, SdkConfig.Platform.OPPO.getNumber() + ""));
        } catch (Exception e) {
            ULog.e("--------initlenovo e " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     *获取实例
     * @param context 上下文
     * @return 单例
     */
    public static InitManger getInstance(Context context) {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from building two instances. The
        // context passed on later calls is ignored.
        if (instance==null){
            synchronized (InitManger.class){
                if (instance==null){
                    instance=new InitManger(context);
                }
            }
        }
        return instance;
    }

    /**
     * 激活穿山甲
     * @param slotId 广告位id
     */
    private void initPangle(String slotId) {
        try {

            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.PANGLE))return;
            ULog.e("---------initTT " + slotId+" "+SdkConfig.Platform.PANGLE.name());
            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setAdUnitId(AndroidUtils.getAppName())
                    .setBidding(false)
                    .setEnabled(true)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.pangle.ToutiaoInitAdapter").newInstance();
            initAdapter.init2(AndroidUtils.context, adSourceConfig, null);
            EventTracker.getInstance(context).track("status_md_sdk_launch", AdEventParams.getAdsParams(adSourceConfig, "1"));
        } catch (Exception e) {
            ULog.e("--------initTT e " + (e!=null?e.getMessage():""));
        }
    }

    /**
     * UBIX
     * 激活
     * @param slotId 广告位id
     */
    private void initUbix(String slotId) {
        try {

            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.UBIX))return;

            // Bidding is on here, unlike the inits that set it to false.
            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setAdUnitId(AndroidUtils.getAppName())
                    .setBidding(true)
                    .setEnabled(true)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.ubix.UbixSdkInitializer").newInstance();
            // The callback has empty bodies, so both success and error are ignored.
            initAdapter.init2(context, adSourceConfig, new InitCallbackListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(ErrorInfo info) {

                }
            });
        } catch (Exception e) {
        }
    }

    private void initNow(String slotId) {
        try {

            if (!SDKStatus.isPlatformCanload(SdkConfig.Platform.NOW))return;

            AdSourceConfig adSourceConfig = new AdSourceConfig.AdSourceConfigBuilder()
                    .setSlotId(slotId)
                    .setAdUnitId(AndroidUtils.getAppName())
                    .setBidding(true)
                    .setEnabled(true)
                    .build();
            InitAdapter initAdapter = (InitAdapter) Class.forName("com.solnotec.ubix2.Ubix2InitAdapter").newInstance();
            initAdapter.init2(context, adSourceConfig, null);
        } catch (Exception e) {
        }
    }

    /**
     * slotIdMap is keyed by each platform constant's string form, which for a Java enum is its
     * name by default. A platform starts only if its key maps to a non-null slot id. For example,
     * a map holding only the UBIX key with slot id "123" leads to one initUbix("123") call.
     * slotIdMap must always be non-null, and sourceKeyMap must be non-null whenever a SIGMOB slot
     * id is present.
     */
    public void initSdk(HashMap<String, String> slotIdMap, HashMap<String, String> sourceKeyMap){
        // Once the flag is set, later calls return here even when they bring different maps.
        if (initialized)return;
        initialized=true;

        // Platforms are started in the order of these checks, one after another on the calling
        // thread.
        if (slotIdMap.get(SdkConfig.Platform.UBIX+"")!=null){
            initUbix(slotIdMap.get(SdkConfig.Platform.UBIX+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.NOW+"")!=null){
            initNow(slotIdMap.get(SdkConfig.Platform.NOW+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.JINGMEI+"")!=null){
            initJingmei(slotIdMap.get(SdkConfig.Platform.JINGMEI+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.KUAISHOU+"")!=null){
            initKuaishou(slotIdMap.get(SdkConfig.Platform.KUAISHOU+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.PANGLE+"")!=null){
            initPangle(slotIdMap.get(SdkConfig.Platform.PANGLE+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.Lenovo+"")!=null){
            initLenovo(slotIdMap.get(SdkConfig.Platform.Lenovo+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.OPPO+"")!=null){
            initOppo(slotIdMap.get(SdkConfig.Platform.OPPO+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.BAIDU+"")!=null){
            initBaidu(slotIdMap.get(SdkConfig.Platform.BAIDU+""));
        }
        if (slotIdMap.get(SdkConfig.Platform.SIGMOB+"")!=null){
            // The source key is read from the second map under the same key; a missing entry
            // passes null.
            initSigmob(slotIdMap.get(SdkConfig.Platform.SIGMOB+""),sourceKeyMap.get(SdkConfig.Platform.SIGMOB+""));
        }

        // Only whether a slot id is present matters here, because initHuawei takes no argument.
        if (slotIdMap.get(SdkConfig.Platform.HUAWEI+"")!=null){
            initHuawei();
        }

        if (slotIdMap.get(SdkConfig.Platform.ADHUB+"")!=null){
            initAdHub(slotIdMap.get(SdkConfig.Platform.ADHUB+""));
        }

        if (slotIdMap.get(SdkConfig.Platform.GDT+"")!=null){
            initGdt(slotIdMap.get(SdkConfig.Platform.GDT+""));
        }
    }
}
