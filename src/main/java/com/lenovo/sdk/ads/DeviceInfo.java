/*
 * Gathers device and environment values for ad requests: identifiers, network type, user agent,
 * carrier, and the versions of ad SDKs that may be present. The identifier getters that read phone
 * or Wi-Fi state return "" unless CloudBridge.ep is set. The IMEI, MAC and user-agent getters try
 * PrefStore first. If the cached value is missing or rejected, they fall back through live system
 * sources and then to a random or default value, and they save the result so that later calls see
 * the same value. The SDK version getters call static methods by reflection through ReflectUtil
 * and return "" when a class or a result type is absent.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.lenovo.sdk.c.CloudBridge;

import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class DeviceInfo {

    /**
     * Counts calls to getAndroidId that got past its checks. Once the count is 1, every later call
     * returns "" without reading the setting.
     */
    private static int androidIdCount = 0;
    /**
     * The same one-shot guard for getImsi: only the first call that passes the ep check reads the
     * subscriber id.
     */
    private static int sdkIndex        = 0;

    /**
     * getNetStatus picks one of these values, and getNetworkType2 converts it to 0, 2, 3, 4 or
     * 100.
     */
    public enum NetworkStatus {
        noNetStatus(0), wifiNetStatus(1), threeGNetStatus(2), twoGNetStatus(3), fourNetStatus(4);

        private int code;

        NetworkStatus(int code) {
            this.code = code;
        }
    }

    /**
     * Reads a declared field of the BuildConfig class under CloudBridge.CLOUD_PACKAGE. Passing the
     * Class object as the instance works only for static fields, since Field.get ignores the
     * instance for those. A missing class or field, or any other failure, prints the trace and
     * returns null.
     */
    public static Object readBuildConfigField(String field) {
        try {
            Class<?> buildClazz = Class.forName(CloudBridge.CLOUD_PACKAGE + ".BuildConfig");
            Field versionNameField = buildClazz.getDeclaredField(field);
            return versionNameField.get(buildClazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries two possible settings classes in turn. From the first it accepts only a Double, so
     * 5.85 becomes "5.85". From the second it accepts only a String. A null result or any other
     * type falls through, ending in "".
     */
    public static String getBaiduSdkVersion() {
        Object value = ReflectUtil.invokeStaticNoArg(
                "com.baidu.mobads.AdSettings", null, "getSDKVersion");
        if (value != null && value instanceof Double) {
            return String.valueOf((double) value);
        }
        value = ReflectUtil.invokeStaticNoArg(
                "com.baidu.mobads.sdk.api.AdSettings", null, "getSDKVersion");
        if (value != null && value instanceof String) {
            return String.valueOf((String) value);
        }
        return "";
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service counts as disabled, not as an error.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Maps the IMSI's leading five digits to a carrier code of 1, 3 or 2, so "46001…" gives 3.
     * Null or empty input gives 0, and any other prefix gives 99.
     */
    public static int getCarrierCode(String imsi) {
        if (TextUtils.isEmpty(imsi)) {
            return 0;
        }
        if (imsi.startsWith("46000") || imsi.startsWith("46002")
                || imsi.startsWith("46007") || imsi.startsWith("46004")) {
            return 1;
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")
                || imsi.startsWith("46009")) {
            return 3;
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005")
                || imsi.startsWith("46011")) {
            return 2;
        }
        return 99;
    }

    public static String getGdtSdkVersion() {
        Object value = ReflectUtil.invokeStaticNoArg(
                "com.qq.e.comm.managers.status.SDKStatus", null, "getSDKVersion");
        if (value != null && value instanceof String) {
            return (String) value;
        }
        return "";
    }

    /**
     * The checks run in order: ep flag, null context, then the one-shot counter. A call rejected
     * by the first two does not use up the single read.
     */
    public static String getAndroidId(Context context) {
        if (!CloudBridge.ep) {
            return "";
        }

        if (context == null) {
            return "";
        }
        if (androidIdCount > 0) {
            return "";
        }
        androidIdCount++;

        try {
            String a = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (a == null) {
                a = "";
            }
            return a;
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Returns the second dot-separated part of the SDK version, so "4.211.1081" gives 211. When
     * the SDK is absent, "" splits into one part and the method returns 0. A non-numeric part
     * throws inside the try and also gives 0.
     */
    public static int getGdtMinorVersion() {

        try {

            String gdtSdkVersion = getGdtSdkVersion();

            String[] gdtVersionSplit = gdtSdkVersion.split("\\.");

            if (gdtVersionSplit != null) {
                if (gdtVersionSplit.length > 1) {
                    return Integer.parseInt(gdtVersionSplit[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }


    public static int getNetworkType2(Context context) {
        NetworkStatus status = DeviceInfo.getNetStatus(context);
        if (status.equals(NetworkStatus.noNetStatus)) {
            return 0;
        } else if (status.equals(NetworkStatus.twoGNetStatus)) {
            return 2;
        } else if (status.equals(NetworkStatus.threeGNetStatus)) {
            return 3;
        } else if (status.equals(NetworkStatus.fourNetStatus)) {
            return 4;
        } else if (status.equals(NetworkStatus.wifiNetStatus)) {
            // Wi-Fi is reported as 100, not as its enum position.
            return 100;
        }
        return 0;
    }

    /**
     * Rejects an id that is empty, shorter than 12 characters, or that contains any letter or
     * digit repeated six times in a row, such as "000000" inside the id.
     */
    private static boolean isSuspiciousId(String id) {
        return TextUtils.isEmpty(id) || id.length() < 12
                || Pattern.compile("([0-9a-zA-Z])\\1{5}", Pattern.CASE_INSENSITIVE).matcher(id).find();
    }

    public static String getKsSdkVersion() {
        Object value = ReflectUtil.invokeStaticNoArg(
                "com.kwad.sdk.api.KsAdSDK", null, "getSDKVersion");
        if (value != null && value instanceof String) {
            return (String) value;
        }
        return "";
    }

    /**
     * When the ep flag is set, only the first call does real work. It reads the subscriber id,
     * falls back to "" on a missing id or any exception, and saves whatever it got through
     * PrefStore.saveInstallId. Later calls skip the read and return "".
     */
    public static String getImsi(Context context) {
        if (!CloudBridge.ep) {
            return "";
        }
        String cim = "";
        if (sdkIndex <= 0) {
            sdkIndex++;
            try {
                String subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                if (!TextUtils.isEmpty(subscriberId)) {
                    cim = subscriberId;
                }
            } catch (Exception e) {
            }
            PrefStore.saveInstallId(context, cim);
        }

        return cim;
    }

    private static boolean isEmptyOrDefaultMac(String mac) {
        return TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac);
    }

    /**
     * Looks only at the interface named wlan0 (any case) and returns its hardware address as
     * uppercase hex pairs joined by colons. Formatting a Byte with %02X treats negative values as
     * unsigned, so bytes 0x0A and -1 give "0A:FF". A null address, a missing wlan0 or an exception
     * all give "".
     */
    public static String getWlanMacAddress() {
        String macSerial = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    // Drops the colon left after the last pair.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return macSerial;
    }

    /**
     * The cached value wins. Otherwise the WebView default is used, then the escaped system
     * http.agent, and whichever is chosen is saved for next time.
     */
    public static String getUserAgent(Context con) {
        String httpUA = PrefStore.getUserAgent(con);
        if (isEmptyString(httpUA)) {
            httpUA = getWebViewUserAgent(con);
            if (isEmptyString(httpUA)) {
                httpUA = getHttpAgent();
            }
            PrefStore.saveUserAgent(con, httpUA);
        }
        return httpUA;
    }

    private static boolean isEmptyString(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }

    public static int getVersionCode() {
        Object value = readBuildConfigField("VERSION_CODE");
        if (value != null && value instanceof Integer) {
            return (int) value;
        }
        return 0;
    }

    /**
     * From API 29 on, this returns "" without reading or writing the cache. Below that, a cached
     * value that passes isSuspiciousId is returned as is. Otherwise it tries the telephony device
     * id, then a generated number, and saves the result so later calls reuse it.
     */
    public static String getImei(Context context) {
        String cim = PrefStore.getCim2(context);
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        } else if (!isSuspiciousId(cim)) {
            return cim;
        }

        cim = getDeviceId2(context);
        if (isSuspiciousId(cim)) {
            cim = generateImei();
        }

        PrefStore.saveCim2(context, cim);
        return cim;
    }
    public static String getVersionName() {
        Object value = readBuildConfigField("VERSION_NAME");
        if (value != null && value instanceof String) {
            return (String) value;
        }
        return "";
    }
    /**
     * Sources are tried in order: cache, WifiManager, the wlan0 interface, and finally a random
     * address. A value that is empty or equal to the fixed default is treated as missing at every
     * step.
     */
    public static String getMacAddress(Context con) {
        String mac = PrefStore.getCmc(con);
        if (isEmptyOrDefaultMac(mac)) {
            mac = getWifiMac(con);
            if (isEmptyOrDefaultMac(mac)) {
                mac = getWlanMacAddress();
            }
            if (isEmptyOrDefaultMac(mac)) {
                mac = generateRandomMac();
            }
            PrefStore.saveCmc(con, mac);
        }
        return mac;
    }
    public static String getHttpAgent() {
        String ua = System.getProperty("http.agent");
        StringBuffer sb = new StringBuffer();
        int len = ua.length();
        for (int i = 0; i < len; i++) {
            char c = ua.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
    /**
     * The telephony call may return null, and callers go through isSuspiciousId, which treats null
     * as empty. Any exception gives "".
     */
    public static String getDeviceId2(Context context) {
        if (!CloudBridge.ep) {
            return "";
        }
        String cim = "";
        try {
            cim = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }

        return cim;
    }
    /**
     * Works in two steps: a static call returns a manager object, then its getSDKVersion is called
     * on that object's runtime class.
     */
    public static String getTtSdkVersion() {

        Object mgr = ReflectUtil.invokeStaticNoArg(
                "com.bytedance.sdk.openadsdk.TTAdSdk", null, "getAdManager");
        if (mgr == null) {
            return "";
        }

        Object value = ReflectUtil.invokeSafe(mgr.getClass(), mgr, "getSDKVersion");
        if (value != null && value instanceof String) {
            return (String) value;
        }
        return "";
    }

    /**
     * A missing Wi-Fi service or connection info throws inside the try and leaves "".
     */
    public static String getWifiMac(Context context) {
        if (!CloudBridge.ep) {
            return "";
        }
        String cim = "";
        try {
            WifiInfo wifiInfo = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo();
            if (wifiInfo.getMacAddress() != null) {
                cim = wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
        }
        return cim;
    }

    // Random 86-prefixed number ending in a Luhn check digit
    private static String generateImei() {
        String digits = "86";
        // Each part is 100000..1099998, so 6 or 7 digits; with the 86 the body is 14 to 16 digits.
        digits = digits + (new Random().nextInt(999999) + 100000) + (new Random().nextInt(999999) + 100000);
        char[] chars = digits.toCharArray();
        int evenSum = 0;
        int oddSum = 0;

        // Digits at even positions, counted from 0 from the left, are added as they are. Digits at
        // odd positions are doubled and their two digits summed. For the "86" prefix, 8 adds 8,
        // and 6 becomes 12, which adds 1 + 2 = 3, for a running sum of 11.
        for (int i = 0; i < chars.length; ++i) {
            int digit = Integer.parseInt("" + chars[i]);
            if (i % 2 == 0) {
                evenSum += digit;
            } else {
                digit *= 2;
                oddSum += digit / 10 + digit % 10;
            }
        }

        int check = (evenSum + oddSum) % 10;
        // Brings the sum to a multiple of 10: a sum of 37 gives 3, and 40 gives 0. The 86 prefix
        // is part of the sum.
        check = check == 0 ? 0 : 10 - check;
        digits = digits + check;
        return digits;
    }

    /**
     * Below API 17, or when the WebView call throws, this returns "", and getUserAgent then moves
     * on to http.agent.
     */
    public static String getWebViewUserAgent(Context con) {
        if (Build.VERSION.SDK_INT >= 17)
            try {
                return WebSettings.getDefaultUserAgent(con);
            } catch (Exception ex) {
            }
        return "";
    }

    /**
     * Wi-Fi is checked first, so a device connected on both Wi-Fi and mobile reports Wi-Fi. A null
     * manager, no connected network or an exception all give noNetStatus.
     */
    private static DeviceInfo.NetworkStatus getNetStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return DeviceInfo.NetworkStatus.wifiNetStatus;
                }

                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return getMobileNetStatus(context);
                }
            } catch (Exception e) {
            }
        }

        return DeviceInfo.NetworkStatus.noNetStatus;
    }

    /**
     * Six random bytes in uppercase hex joined by colons. Integer.toHexString does not zero-pad,
     * so a byte of 10 is written as "A", not "0A".
     */
    private static String generateRandomMac() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < 6; ++i) {
            builder.append(Integer.toHexString(new Random().nextInt(256)));
            if (i != 5) {
                builder.append(":");
            }
        }
        return builder.toString().toUpperCase();

    }

    /**
     * Maps the TelephonyManager network-type code: 13 gives 4G, the listed 3G codes give 3G, and
     * 0, the listed 2G codes and any unlisted code fall to 2G.
     */
    private static DeviceInfo.NetworkStatus getMobileNetStatus(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return DeviceInfo.NetworkStatus.twoGNetStatus;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return DeviceInfo.NetworkStatus.threeGNetStatus;
            case 13:
                return DeviceInfo.NetworkStatus.fourNetStatus;
            default:
                return DeviceInfo.NetworkStatus.twoGNetStatus;
        }
    }
}
