/*
 * Gathers unrelated static Android helpers: click debouncing, launching and detecting installed
 * packages, status bar and dp-to-pixel sizing, AES encryption with Base64 output, bitmap
 * shrinking, writing bytes to external storage, and building a two-field JSON string. The methods
 * do not call each other, except that buildOrderJson passes both of its values through escapeJson.
 * The only shared state is the lastClickTime timestamp, which isFastClick reads and writes.
 * Several helpers catch their exceptions, print the stack trace and fall back to 0, null, false or
 * a silent return.
 */
package com.video.lizhi.common;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 常用工具方法
 */
public class AndroidUtils2 {
    //上次点击时间
    private static long lastClickTime;



    /**
     * 判断距上次点击是否小于给定毫秒数
     */
    public static boolean isFastClick(int time) {
        // lastClickTime is one static value for the whole process, so every caller shares a single
        // debounce window. It starts at 0, which makes the first call's gap huge, so the first
        // call returns false.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A rejected click does not update lastClickTime, so the window runs from the last
        // accepted click. With time 500, clicks at 1000, 1300 and 1600 ms give false, true (gap
        // 300), then false (gap 600, new base 1600). A gap of zero or less, such as two calls in
        // the same millisecond, counts as not fast and resets the base.
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 启动第三方APP
     */
    public static void launchApp(Context context, String packageName) {

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage yields null when the package has no launcher entry or is not
        // installed. The method then does nothing, and the caller gets no signal.
        if (intent == null) {
            return;
        }
        // NEW_TASK lets startActivity work from a non-Activity Context, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 使用反射，取得状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusHeight = 0;

        try {
            // Reads the framework's internal status_bar_height dimension through reflection. Any
            // failure along the way leaves the result at 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (Integer) clazz.getField("status_bar_height").get(object);
            statusHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. A negative product is not rounded the
        // same way, because the cast truncates toward zero.
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    /**
     * AES加密方法
     *
     * @return 加密后的内容
     */
    public static String encryptAes(String content) {
        // The key bytes come from this fixed string using the platform default charset. AES
        // requires 16, 24 or 32 key bytes; any other length makes init throw, which lands in the
        // catch and returns null.
        String key = "AES_KEY_16_BYTES";
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec); // 初始化
            byte[] data = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT inserts newline characters into the output. Every '+' in the Base64
            // text is then replaced by the marker =jia=, so a receiver must undo that replacement
            // before decoding. A null content throws inside the try and also yields null.
            return new String(Base64.encode(data, Base64.DEFAULT)).replace("+", "=jia=");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据包名判断APK是否安装
     */
    public static Map<String, Boolean> checkInstalledApps(Context context, List<String> pkgNameList) {
        // The map only ever receives true values. Packages that are not installed are absent
        // rather than mapped to false, so a missing key means not installed.
        Map<String, Boolean> resultMap = new HashMap<String, Boolean>();

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                Iterator<String> itPkgName = pkgNameList.iterator();
                while (itPkgName.hasNext()) {
                    String pkgItem = itPkgName.next();
                    if (pkgItem.equals(packName)) {
                        resultMap.put(pkgItem, true);
                        break;
                    }
                }
                // Stops scanning once every requested name has been found. If the list holds
                // duplicates, the map can never reach the list size, so the whole installed list
                // is scanned. A null list throws as soon as one installed package is checked.
                if (resultMap.size() == pkgNameList.size()) {
                    break;
                }
            }
        }

        return resultMap;
    }

    /**
     * 检测应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        if (packageName == null || packageName.isEmpty()) {

            return false;
        }

        PackageInfo packageInfo;

        try {

            // getPackageInfo signals absence by throwing NameNotFoundException, which is mapped to
            // false below.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

            packageInfo = null;
        }

        if (packageInfo == null) {

            return false;
        } else {

            return true;
        }
    }

    /**
     * Bitmap 数据压缩
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean isShowAll) {
        byte[] bitmapBytes;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The first pass is PNG, where the quality argument has no effect. The JPEG loop runs only
        // if that output exceeds 32768 bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        int options = 100;
        // Tried qualities are 100, 90 and so on down to 20. After the pass at 20, options becomes
        // 10 and the loop ends. The returned bytes can therefore still exceed 32768, and in that
        // case they are JPEG from the quality-20 pass.
        while (byteArrayOutputStream.toByteArray().length > 1024 * 32 && options != 10) {
            byteArrayOutputStream.reset(); //清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        bitmapBytes = byteArrayOutputStream.toByteArray();
        return bitmapBytes;
    }

    /**
     * 将字节数据存储到本地
     */
    public static void saveBytesToFile(byte[] bytes, String fileName) {
        // mkdir creates only this one directory, not any missing parents. An existing file with
        // the same name is deleted and recreated. Any error is printed and swallowed, so the
        // caller cannot tell whether the write succeeded.
        File file = new File(Environment.getExternalStorageDirectory(), "DemoSDK/");
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(file, fileName);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 构建json字符串
    public static String buildOrderJson(String orderNo, String menu) {
        return "{\"order_no\":\"" + escapeJson(orderNo) + "\",\"mesage\":\"" + escapeJson(menu) + "\"}";
    }

    // 转义json字符串值中的反斜杠和引号
    private static String escapeJson(String value) {
        // Backslashes must be doubled before quotes are escaped. Input a"b becomes a\"b, and input
        // a\b becomes a\\b. In the reverse order, a"b would turn into a\"b and then a\\"b, ending
        // the JSON string early. Only these two characters are handled. A null value becomes the
        // quoted text null once buildOrderJson concatenates it.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
