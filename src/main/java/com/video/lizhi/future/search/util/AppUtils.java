/*
 * Holds static helpers for click debouncing, launching another app by package name and reading the
 * status-bar height. It also converts dp to pixels, AES-encrypts text into Base64, checks which
 * packages are installed and compresses a bitmap toward 32 KB. The rest write bytes to a folder on
 * external storage and build an order message string. Only isFastClick keeps state between calls,
 * in lastClickTime.
 */
package com.video.lizhi.future.search.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.NonNull;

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
     * Shared by every caller of isFastClick, so a tap on one view counts against a tap on any
     * other; it starts at 0, so the first call is never treated as fast.
     */
    private static long lastClickTime;

    /**
     * 判断控件是否点击过快
     */
    public static boolean isFastClick(int ms) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The timestamp updates only for accepted clicks, so the window runs from the last
        // accepted click. With ms 500, a click at 1000 is accepted. A click at 1300 gives 300 and
        // is rejected, leaving 1000 in place. A click at 1600 gives 600 and is accepted. A gap of
        // 0 or less is treated as not fast.
        if (0 < timeD && timeD < ms) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void launchApp(@NonNull Context context, @NonNull String packageName) {
        // 通过包名获取此APP的启动Intent
        Intent resolveIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent, when the package is absent or has no launcher activity, makes the
        // call return without doing anything.
        if (resolveIntent == null) {
            return;
        }
        // NEW_TASK lets this start from a non-Activity context, which would otherwise throw.
        resolveIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(resolveIntent);
    }

    public static int getStatusBarHeight(Activity activity) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal dimen id by reflection; any failure along the way is
            // caught, and the method returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = (Integer) field.get(obj);
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * 转换dp为px
     *
     * @param context 上下文
     * @param dp      dp值
     * @return px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static String encryptAes(String content) {
        String strResult = null;
        try {
            String seed = "YOUR_AES_KEY_16B";
            Cipher cipher = null;

            // ECB mode with PKCS7 padding; the key bytes come from the seed string in the default
            // charset, and their length must be a valid AES key size or init throws into the
            // catch.
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(seed.getBytes(), "AES"));
            byte[] result = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT wraps lines and adds a trailing newline; every '+' then becomes
            // "=jia=", so the receiver must reverse that before decoding. Any exception returns
            // null.
            strResult = new String(Base64.encode(result, Base64.DEFAULT));
            strResult = strResult.replace("+", "=jia=");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 检测应用是否安装
     */

    public static Map<String, Boolean> checkAppsInstalled(Context context, List<String> packageNames) {

        // Only found packages are put in, always with true; a missing package is absent rather
        // than mapped to false.
        Map<String, Boolean> list = new HashMap<>();

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String pn = packages.get(i).packageName;
                for (String name : packageNames) {
                    if (name.equals(pn)) {
                        list.put(name, true);
                        break;
                    }
                }
                // Stops scanning once every requested name is found; duplicate names in
                // packageNames keep the map smaller than the list, so the scan then runs to the
                // end.
                if (list.size() == packageNames.size()) {
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * 验证某个应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        // Null or empty names return false without querying the package manager.
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // NameNotFoundException leaves packageInfo null, which yields false.
        return packageInfo != null;

    }

    /**
     * 先按PNG输出，超过32KB时逐步降低JPEG质量重新压缩
     *
     * @param isLoop 未使用
     */
    public static byte[] compressBitmap(Bitmap bm, boolean isLoop) {
        byte[] res = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG ignores the quality value; if this output is 32768 bytes or less, it is returned as
        // is.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int l = baos.toByteArray().length;
        int maxLength = 32768;
        int quity = 100;
        // Tries JPEG at quality 100, 90 and so on down to 20, since quity reaches 10 right after
        // the pass at 20 and the loop ends. The result can still exceed the limit.
        while (l > maxLength && quity != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quity, baos);
            l = baos.toByteArray().length;
            quity -= 10;
        }
        res = baos.toByteArray();
        return res;
    }


    public static void saveBytesToSdcard(byte[] b, String fileName) {
        File sdDir = Environment.getExternalStorageDirectory();

        // mkdir creates only this one level, directly under the external storage root.
        File file2 = new File(sdDir, "NextJoySDK/");
        if (!file2.exists()) {
            file2.mkdir();
        }

        File file = new File(file2, fileName);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // An existing file with this name is deleted and recreated, so earlier contents are
            // replaced, not appended to.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(b);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static String buildOrderMessage(String orderNo, String serial) {

        // Values are inserted without escaping, so they must not contain quotes or backslashes;
        // orderNo "A1" and serial "S" give {"order_no":"A1","mesage":"S"}.
        return "{\"order_no\":" + "\"" + orderNo + "\"," + "\"mesage\":" + "\"" + serial + "\"" + "}";

    }


}
