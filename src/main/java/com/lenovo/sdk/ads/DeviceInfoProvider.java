package com.lenovo.sdk.ads;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The device, app, network and operator blocks of a request, from DeviceInfo. */
public final class DeviceInfoProvider {
    private static DeviceInfoProvider instance;
    private final Context context;

    private DeviceInfoProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoProvider(context);
        }
        return instance;
    }

    public JSONObject getDeviceInfo(Context context) throws JSONException {
        return new JSONObject().put("brand", Build.BRAND).put("model", Build.MODEL)
                .put("os", Build.VERSION.RELEASE).put("imei", DeviceInfo.getImei(context))
                .put("aid", DeviceInfo.getAndroidId(context)).put("mac", DeviceInfo.getMacAddress(context))
                .put("ua", DeviceInfo.getUserAgent(context))
                .put("sw", ReflectUtil.getScreenWidth(context));
    }

    public JSONObject getAppInfo(Context context) throws JSONException {
        return new JSONObject().put("pkg", context.getPackageName())
                .put("vn", DeviceInfo.getVersionName()).put("vc", DeviceInfo.getVersionCode());
    }

    public JSONObject getNetworkInfo(Context context) throws JSONException {
        return new JSONObject().put("type", DeviceInfo.getNetworkType2(context))
                .put("wifi", DeviceInfo.isWifiEnabled(context));
    }

    public JSONObject getExtraInfo(Context context) throws JSONException {
        return new JSONObject().put("gdt", DeviceInfo.getGdtSdkVersion()).put("ks", DeviceInfo.getKsSdkVersion())
                .put("bd", DeviceInfo.getBaiduSdkVersion()).put("tt", DeviceInfo.getTtSdkVersion());
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getOperatorName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public int getOperatorCode() {
        return DeviceInfo.getCarrierCode(DeviceInfo.getImsi(context));
    }
}
