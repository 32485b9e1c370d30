/*
 * Fetches the app's remote ad configuration and starts each third-party ad SDK it names.
 * createTask builds the request from the static appId, and onFinish records the result in
 * InitStatus.state (2 on success, 3 on failure) before handing the JSON to parseConfig.
 * parseConfig rebuilds HlAdClient.slotMap, stores each network's ids in static fields, and posts
 * one init task for each network that has an id and is enabled in HlAdClient.mTypeList. Those
 * tasks read the same static fields and use HlAdClient.initSuccessMap, keyed by app id, to skip
 * SDKs already started. HlAdClient.isGetAppInfo decides how much device data each SDK may use.
 */
package app.ads.init;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.hling.core.common.utils.Config;
import com.hling.core.common.utils.MyUtils;
import com.hling.core.engine.NetTask;
import com.hling.core.common.util.LogUtil;
import com.hling.core.engine.common.SlotBean;
import com.hling.core.engine.net.DataProcessor;
import com.hling.sdk.HlAdClient;
import com.huawei.hms.ads.HwAds;
import com.jd.ad.sdk.JadLocation;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.widget.JadCustomController;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.lenovo.sdk.open.QcConfigBuilder;
import com.lenovo.sdk.open.QcSDK;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.solnotec.UniteAdInitManger;
import com.solnotec.network.UniteLoadCallbackListener;
import com.yuemediation.yuead.adbase.YueAdUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances only carry the network request; all parsed state lives in static fields, so the
 * process holds one configuration at a time.
 */
public final class AdSdkInitializer extends DataProcessor
{
  /**
   * This is shared by all instances, and each new instance overwrites it. createTask reads it.
   */
  static String appId;

  /**
   * These per-network ids are filled by parseConfig from each entry's adAppId, and the last entry
   * of a network wins. parseConfig never resets them, so an id from an earlier config stays until
   * a new entry of that network replaces it.
   */
  static String gdtAppId = "";
  /**
   * Unlike the other ids, this is set from Config.mAppId, not the entry's adAppId, whenever an
   * entry's adFrom does not contain "sdk".
   */
  static String apiAppId = "";
  static String jdAppId = "";
  static String ksAppId = "";
  static String baiduAppId = "";
  static String ubixAppId = "";
  /**
   * Taken from the Ubix entry's adSlotId and passed to the Ubix launch call together with the app
   * id.
   */
  private static String ubixSlotId = "";
  static String mtgAppId = "";
  /**
   * Filled from the MTG entry's extendStr.
   */
  public static String mtgAppKey = "";
  /**
   * The id comes from the Sigmob entry's adAppId and the key from its extendStr. Both stay null
   * until such an entry is seen, and TextUtils.isEmpty treats null as empty.
   */
  public static String sigmobAppId;
  public static String sigmobAppKey;

  public static String lenovoAppId;
  /**
   * Copied from config.hw_tips on each parseConfig call; optInt gives 0 when the key is absent.
   */
  public static int hwTips;

  public AdSdkInitializer(String appId)
  {
    AdSdkInitializer.appId = appId;
  }

  /**
   * Sets Baidu's permission switches from isGetAppInfo before building the config. With consent,
   * four switches are turned on and the others are not touched here; without consent, eight are
   * turned off. Download dialogs use type 0 and animation style 0.
   */
  public static void initBaidu(String baiduAppId)
  {
    if (HlAdClient.isGetAppInfo)
    {
      MobadsPermissionSettings.setPermissionReadDeviceID(true);
      MobadsPermissionSettings.setPermissionLocation(true);
      MobadsPermissionSettings.setPermissionOAID(true);
      MobadsPermissionSettings.setPermissionDeviceInfo(true);
    } else {
        MobadsPermissionSettings.setPermissionReadDeviceID(false);
        MobadsPermissionSettings.setPermissionLocation(false);
        MobadsPermissionSettings.setPermissionStorage(false);
        MobadsPermissionSettings.setPermissionAppList(false);
        MobadsPermissionSettings.setPermissionOAID(false);
        MobadsPermissionSettings.setPermissionDeviceInfo(false);
        MobadsPermissionSettings.setPermissionAppUpdate(false);
        MobadsPermissionSettings.setPermissionRunningApp(false);
    }

    BDAdConfig config = new BDAdConfig.Builder()
            .setAppsid(baiduAppId)
            .setDialogParams(new BDDialogParams.Builder()
                    .setDlDialogType(0)
                    .setDlDialogAnimStyle(0)
                    .build())
            .build(MyUtils.getContext());

    config.init();
  }

  /**
   * Launches Ubix with the static ubixSlotId. The flag is set only in the success callback, keyed
   * by the static ubixAppId. onError leaves it unset, so a later UbixInitTask run calls this
   * again.
   */
  public static void initUbix(String ubixAppId)
  {
    UniteAdInitManger.getInstance().lanuchSDK(MyUtils.getContext(), ubixAppId, ubixSlotId, new UniteLoadCallbackListener() {
      @Override
      public void onSuccess() {
        Log.e("11111","===onSuccess===");
        HlAdClient.initSuccessMap.put(AdSdkInitializer.ubixAppId, true);
      }

      @Override
      public void onError(int code, String message)
      {
      }
    });
  }

  /**
   * Requires MyUtils.getContext() to be an Application, otherwise the cast throws before init. The
   * controller takes its device ids from mConfigInfo once, when it is built.
   */
  public static void initJd(String jdAppId)
  {
    JadYunSdkConfig config = new JadYunSdkConfig.Builder()
            .setAppId(jdAppId)
            .setCustomController(buildJadController())
            .build();
    JadYunSdk.init((Application)MyUtils.getContext(), config);
  }

  /**
   * The same Application cast applies here, and SDK logging is switched on.
   */
  public static void initLenovo(String lenovoAppId)
  {
    QcConfigBuilder builder = new QcConfigBuilder();
    builder.setAppId(lenovoAppId);
    builder.withLog(true);
    QcSDK.init((Application)MyUtils.getContext(), builder);
  }

  /**
   * Status 0 sets state 2 before parseConfig runs. If parsing then throws, for example a
   * NullPointerException when "data", "slot" or "config" is missing, the catch resets the state to
   * 3 and nothing is cached.
   */
  @Override
  public void onFinish(int responseCode, Object response)
  {
    // The response must be a String; this cast sits outside the try.
    String result = (String)response;
    Log.d("InitDataProcessor", "finish" + responseCode + "---" + result);
    if (responseCode == 200)
    {
      try {
        JSONObject object = new JSONObject(result);
        // optInt yields 0 when "status" is absent or not numeric, and 0 counts as success below.
        int errorCode = object.optInt("status");
        LogUtil.log("fs_sdk errorCode:" + errorCode);
        if (errorCode == 0)
        {
          LogUtil.log("fs_sdk object:" + object);
          InitStatus.state = 2;
          parseConfig(object);
          // Reached only after parseConfig returns normally.
          MyUtils.getSp().edit().putString("result", object.toString()).apply();
        } else {
          InitStatus.state = 3;
        }
      }catch (Exception e)
      {
            LogUtil.log("fs_sdk 初始化未知异常异常:");
            e.printStackTrace();
            InitStatus.state = 3;
      }
    }else {
      InitStatus.state = 3;
    }
  }
  @Override
  protected NetTask createTask() {
    return new InitDataTask(appId);
  }
  /**
   * A code of -1 leaves InitStatus.state unchanged; every other code marks failure (3).
   */
  @Override
  public void onError(int onError, String errorCode)
  {
    String content = errorCode;
    Log.e("fs_sdk初始化失败 ", "code:  " + onError + " content: " + content);
    if (onError != -1)
      InitStatus.state = 3;
  }

  /**
   * parseConfig never posts this; callers start it themselves.
   */
  public static void initHuawei()
  {
      HwAds.init(MyUtils.getContext());
  }

  /**
   * Reads oaId, did, dpid and mac from mConfigInfo once. Each falls back to an empty string when
   * mConfigInfo is empty or is not valid JSON. The ids are fixed at build time, but each can*
   * check reads isGetAppInfo when it is called, so a consent change takes effect without
   * rebuilding.
   */
  private static KsCustomController buildKsController()
  {
    String did = "";
    String macAddress = "";
    String oaId = "";
    String dpid = "";
    if (!TextUtils.isEmpty(HlAdClient.mConfigInfo))
    {
      try
      {
        JSONObject object = new JSONObject(HlAdClient.mConfigInfo);
        oaId = object.optString("oaId");
        did = object.optString("did");
        dpid = object.optString("dpid");
        macAddress = object.optString("mac");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    // Copied into locals that are never reassigned, because the anonymous controller can capture
    // only effectively final variables.
    String imei = did;
    String androidId = dpid;
    String oaid = oaId;
    String mac = macAddress;

    KsCustomController controller = new KsCustomController()
    {
      @Override
      public boolean canReadLocation() { return HlAdClient.isGetAppInfo; }
      @Override
      public boolean canUseMacAddress() { return HlAdClient.isGetAppInfo; }
      @Override
      public boolean canUseOaid(){return HlAdClient.isGetAppInfo;}
      @Override
      public boolean canUsePhoneState(){return HlAdClient.isGetAppInfo;}
      @Override
      public String getImei(){return imei;}
      @Override
      public String getAndroidId(){return androidId;}
      @Override
      public String getOaid(){return oaid;}
      @Override
      public String getMacAddress(){return mac;}
    };
    return controller;
  }

  /**
   * Uses the same source as the Kuaishou controller but only did and oaId. Phone-state and
   * location checks follow isGetAppInfo at call time, while getJadLocation returns null.
   */
  private static JadCustomController buildJadController()
  {
    String did = "";
    String oaId = "";

    if (!TextUtils.isEmpty(HlAdClient.mConfigInfo))
    {
      try
      {
        JSONObject object = new JSONObject(HlAdClient.mConfigInfo);
        oaId = object.optString("oaId");
        did = object.optString("did");
        object.optString("dpid");
        object.optString("mac");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    String imei = did;
    String oaid = oaId;
    JadCustomController controller = new JadCustomController()
    {
      @Override
      public boolean isCanUsePhoneState(){return HlAdClient.isGetAppInfo;}

      @Override
      public String getDevImei(){return imei;}

      @Override
      public boolean isCanUseLocation(){return HlAdClient.isGetAppInfo;}

      @Override
      @Nullable
      public JadLocation getJadLocation(){return null;}

      @Override
      public String getOaid()
      {
        return oaid;
      }
    };
    return controller;
  }

  /**
   * Clears the slot, API and init-flag maps first, so every SDK becomes eligible to initialize
   * again. It expects "data" to hold "slot" and "config" objects, and a missing one throws
   * NullPointerException, which only the onFinish catch handles.
   */
  public static void parseConfig(JSONObject config)
  {
    HlAdClient.slotMap.clear();
    HlAdClient.containApiMap.clear();
    HlAdClient.initSuccessMap.clear();

    JSONObject fullObject = config.optJSONObject("data");

    JSONObject adSlotMap = fullObject.optJSONObject("slot");
    JSONObject config2 = fullObject.optJSONObject("config");
    String ip = fullObject.optString("ip");
    int applist = config2.optInt("applist");
    int tmax = config2.optInt("tmax");
    hwTips = config2.optInt("hw_tips");
    // A tmax of 0, a negative value or a missing key falls back to 2500; a tmax of 3000 sets
    // AD_TIME_OUT to 3000.
    if (tmax > 0)
      Config.AD_TIME_OUT = tmax;
    else
      Config.AD_TIME_OUT = 2500;

    try {
      Iterator keys = adSlotMap.keys();
      while (keys.hasNext())
      {
        String location = (String)keys.next();
        Object value = adSlotMap.get(location);
        // Only array values become slot lists; keys holding anything else get no slotMap entry,
        // while an empty array still stores an empty list.
        if ((value != null) && (!value.equals("null")) && ((value instanceof JSONArray)))
        {
          JSONArray array = (JSONArray)value;
          List list = new ArrayList();
          if ((array != null) && (array.length() > 0))
            for (int i = 0; i < array.length(); i++)
            {
              // An element that is not an object throws JSONException and is skipped. Because
              // setIndex uses list.size(), the indices stay contiguous: for elements [obj, 5, obj]
              // the two beans get indices 0 and 1.
              try {
                SlotBean item = new SlotBean();
                JSONObject temp = array.getJSONObject(i);
                String slotId = temp.optString("slotId");
                String adSlotId = temp.optString("adSlotId");
                String adAppId = temp.optString("adAppId");
                String adFrom = temp.optString("adFrom");
                int slotType = temp.optInt("slotType");
                String extendStr = temp.optString("extendStr");
                String version = temp.optString("version");
                String appName = temp.optString("appName");
                String pkg = temp.optString("package");
                int minPrice = temp.optInt("minPrice");

                // Matches "sdk_gdt" exactly first. Other values containing "sdk" are matched by
                // exact name, and csj, xunfei, yky, huawei and unknown names store nothing. A
                // value without "sdk" counts as an API source.
                if (adFrom.equals("sdk_gdt"))
                {
                  gdtAppId = adAppId;
                } else if (adFrom.contains("sdk")){
                  if (adFrom.equals("sdk_jzt"))
                  {
                    jdAppId = adAppId;
                  } else if (adFrom.equals("sdk_csj")){

                  } else if (adFrom.equals("sdk_kuaishou")){
                    ksAppId = adAppId;
                  } else if (adFrom.equals("sdk_baidu")){
                    baiduAppId = adAppId;
                  } else if (adFrom.equals("sdk_xunfei")){

                  } else if (adFrom.equals("sdk_yky")){

                  } else if (adFrom.equals("sdk_ubix")){
                    ubixAppId = adAppId;
                    ubixSlotId = adSlotId;
                  } else if (adFrom.equals("sdk_mtg")){
                    mtgAppKey = extendStr;
                    mtgAppId = adAppId;
                  } else if (adFrom.equals("sdk_huawei")){

                  } else if (adFrom.equals("sdk_sigmob")){
                    sigmobAppId = adAppId;
                    sigmobAppKey = extendStr;
                  } else if (adFrom.equals("sdk_lianxiang")){
                    lenovoAppId = adAppId;
                  }
                } else {
                  apiAppId = Config.mAppId;
                }

                item.slotId = slotId;
                item.adSlotId = adSlotId;
                item.adAppId = adAppId;
                item.adFrom = adFrom;
                item.setSlotType(slotType);
                item.extendStr = extendStr;
                item.setVersion(version);
                item.setAppName(appName);
                item.setPackageName(pkg);
                item.setIndex(list.size());
                item.minPrice = minPrice;

                list.add(item);
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          HlAdClient.slotMap.put(location, list);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // From Android P, processes may not share one WebView data directory. A process whose name
    // differs from the package name therefore gets its own suffix, and this must happen before
    // that process creates a WebView.
    if (Build.VERSION.SDK_INT >= 28) {
      String processName = SlotBean.getProcessName(MyUtils.getContext());
      if (!MyUtils.getContext().getPackageName().equals(processName)) {//判断不等于默认进程名称
        WebView.setDataDirectorySuffix(processName);
      }
    }

    // Each network is posted only if its id is non-empty and mTypeList enables it. GDT also has
    // its privacy agreement set from isGetAppInfo before its task is posted.
    if (!TextUtils.isEmpty(gdtAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.GDT)) {
      try {
        GlobalSetting.setAgreePrivacyStrategy(HlAdClient.isGetAppInfo);
        MyUtils.post(new GdtInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(apiAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.API)) {
      try {
        MyUtils.post(new ApiInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(ksAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.KS)) {
      try {
        MyUtils.post(new KsInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(baiduAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.BD)) {
      try {
        MyUtils.post(new BdInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(ubixAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.UBIX)) {
      try {
        MyUtils.post(new UbixInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(mtgAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.MTG)) {
      try {
        MyUtils.post(new MtgInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(sigmobAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.SIGMOB)) {
      try {
        MyUtils.post(new SigmobInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(jdAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.JD)) {
      try {
        MyUtils.post(new JdInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(lenovoAppId) && HlAdClient.mTypeList.contains(Config.JuHeAdType.LENOVO))
    {
      try {
        MyUtils.post(new LenovoInitTask());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Passes the oaId from mConfigInfo to WindAds.setOAIDCertPem before starting. If mConfigInfo is
   * empty or cannot be parsed, that step is skipped and the SDK still starts with the given id and
   * key.
   */
  public static void initSigmob(String sigmobAppId, String sigmobAppKey)
  {
    WindAds ads = WindAds.sharedAds();

    if (!TextUtils.isEmpty(HlAdClient.mConfigInfo)) {
      try {
        JSONObject object = new JSONObject(HlAdClient.mConfigInfo);
        String oaId = object.optString("oaId");
        WindAds.setOAIDCertPem(oaId);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    ads.startWithOptions(MyUtils.getContext(), new WindAdOptions(sigmobAppId, sigmobAppKey));
  }

  /**
   * Calls unInit before init, since parseConfig can run again and post this with a new id.
   * Night-theme styles come from the asset ks_adsdk_night_styles.xml, notifications are on and
   * debug is off.
   */
  public static void initKuaishou(String appId)
  {
    KsAdSDK.unInit();
    SdkConfig config = new SdkConfig.Builder()
            .appId(appId)
            .customController(buildKsController())
            .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
            .showNotification(true)
            .debug(false)
            .build();
    KsAdSDK.init(MyUtils.getContext(), config);
  }

  public static void initYue(Context context, String appId, String secret)
  {
    YueAdUtil.initAd(context, appId, secret);
  }

  /**
   * Returns without initializing when either the id or the key is empty, which leaves the flag
   * unset. Consent status is set to 0 before init. After a successful init, do-not-track is on
   * exactly when isGetAppInfo is false, and the static mtgAppId is flagged. A failed init is only
   * logged, so a later MtgInitTask run tries again.
   */
  public static void initMtg(final String mtgAppId, final String mtgAppKey)
  {
    if ((TextUtils.isEmpty(mtgAppId)) || (TextUtils.isEmpty(mtgAppKey)))
    {
      LogUtil.log("MTG appid or appkey empty");
      return;
    }
    try {
      MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
      Map map = sdk.getMBConfigurationMap(mtgAppId, mtgAppKey);
      sdk.setConsentStatus(MyUtils.getContext(), 0);
      sdk.init(map, MyUtils.getContext(), new SDKInitStatusListener() {
        @Override
        public void onInitFail(String errmsg) {
          Log.e("SDKInitStatusFail", errmsg);
        }

        @Override
        public void onInitSuccess() {
          Log.e("11111", "====onInitSuccess===");

          if (!HlAdClient.isGetAppInfo) {
            sdk.setDoNotTrackStatus(true);
          } else {
            sdk.setDoNotTrackStatus(false);
          }
          HlAdClient.initSuccessMap.put(AdSdkInitializer.mtgAppId, true);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
