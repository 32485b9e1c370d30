/*
 * Independent static helpers whose only shared state is lastClickTime, used for click debouncing.
 * They cover launching and detecting installed apps, reading the status bar height and converting
 * dp to px, and encrypting text with AES into Base64. They also compress bitmaps toward 32 KB,
 * write bytes to external storage and build a small JSON string.
 */
package com.video.lizhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    /**
     * Returns true when the last accepted call was fewer than timeth ms ago, and only accepted
     * calls move lastClickTime. With timeth 500: accepted at 1000, a call at 1300 (gap 300)
     * returns true and keeps 1000, and a call at 1600 (gap 600) returns false and stores 1600. A
     * gap of 0 counts as not a repeat.
     */
    public static boolean isRapidRepeat(int timeth) {
        long currentTime = 0;
        long lapsedTime = 0;
        currentTime = System.currentTimeMillis(); //当前系统时间
        lapsedTime = currentTime - lastClickTime; //两次间隔时间
        if(0<lapsedTime && lapsedTime<timeth){
            return true;
        }
        //在false的情况下，更新lastClickTime
        lastClickTime = currentTime;
        return false;
    }
    private static long lastClickTime;
    /**
     * Returns silently when the package has no launcher intent. NEW_TASK lets the call work from a
     * non-activity context.
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return;
        }
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launchIntent);
    }

    /**
     * Looks up the internal dimen resource id by reflection and returns 0 if any step fails.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;

        try {
            // 反射获取状态栏的高度
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int resourceId = (int) field.get(object);
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dpValue * density + 0.5f);
    }


    /**
     * Returns null if encryption fails. Base64.DEFAULT wraps lines, so the result can contain
     * newlines, and each "+" becomes "=jia=", which the decoder must reverse before Base64
     * decoding.
     */
    public static String encryptAes(String raw) {
        try {
            String key = "YOUR_AES_KEY_16B";

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] cipherText = cipher.doFinal(raw.getBytes());
            String string = new String(Base64.encode(cipherText, Base64.DEFAULT));
            return string.replace("+", "=jia=");//把+号换成=jia=
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The map holds true only for packages that were found; missing packages are absent, not
     * false. The scan stops once every requested name is found, but duplicate names in
     * packageNames keep the size from matching, so the full list is scanned.
     */
    public static Map<String, Boolean> checkInstalledApps(Context context, List<String> packageNames) {
        Map<String, Boolean> installedApps = new HashMap<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);

        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                String packageName = packageInfo.packageName;
                for (String packageName1 : packageNames) {
                    if (packageName1.equals(packageName)) {
                        installedApps.put(packageName1, true);
                        break;
                    }
                }
                if(installedApps.size()==packageNames.size()){
                    return installedApps;
                }
            }
        }

        return installedApps;
    }
    /**
     * A null or empty name, or one the package manager does not know, gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }

        return packageInfo != null ? true : false;
    }



    /**
     * Starts from a full-quality PNG. While the output is over 32768 bytes, it re-encodes as JPEG
     * at quality 100, 90 and so on down to 20. Quality 10 is never tried, so the result can still
     * be over 32 KB.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean Scale) {
        ByteArrayOutputStream _output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, _output);
        // 大于32KB时逐步降低JPEG质量重新压缩，质量降到10时停止
        for (int compress = 100; _output.toByteArray().length > 32768 && compress != 10; compress -= 10) {
            _output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress, _output);
        }
        return _output.toByteArray();
    }

    /**
     * Writes into one directory level under the external storage root, replacing any file with the
     * same name. Failures are printed and not reported to the caller.
     */
    public static void saveBytesToFile(byte[] bytes, String name) {
        File urlFile = new File(Environment.getExternalStorageDirectory(), "NextJoySDK/");
        if (!urlFile.exists()) {
            urlFile.mkdir();
        }
        File file = new File(urlFile, name);
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            if (file.exists())
                file.delete();
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null)
                    bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Values are inserted as given, and the keys are exactly order_no and mesage, which the reader
     * of this string must match.
     */
    public static String buildOrderJson(String orderNo, String message) {
        return "{\"order_no\":\"" + orderNo + "\",\"mesage\":\"" + message + "\"}";
    }
}
