/*
 * Static Android helpers whose only shared state is the click timestamp. They cover tap
 * debouncing, launching or detecting installed apps, reading the status bar height and converting
 * dp to pixels. They also AES-encrypt text into a Base64 string, shrink a bitmap toward 32 KB,
 * write bytes to a file on external storage and build a two-field JSON string. Most methods catch
 * their own errors, print the stack trace and fall back to a default such as 0, null or false.
 */
package com.video.lizhi.future.search;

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

public class CommonUtils {

    /**
     * Time of the last click accepted by isFastClick. It is static, so every caller in the app
     * shares one debounce window.
     */
    private static long lastClickTime;


    public static boolean isFastClick(int speed) {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. With speed 500 and an accepted click at 1000 ms, a click at 1300 returns
        // true. A click at 1600 returns false and becomes the new reference. A zero or negative
        // interval counts as a normal click.
        if (0 < interval && interval < speed) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and the method then does nothing.
        if (intent == null) {
            return;
        }
        // NEW_TASK lets a non-Activity context start the activity. RESET_TASK_IF_NEEDED lets the
        // system reset an already running task of that app when it is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }


    public static int getStatusBarHeight(Activity activity) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {

            // Reads the framework's status_bar_height resource id by reflection and resolves it
            // against this activity's resources. Any failure along the way is caught, and the
            // method then returns 0.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = (Integer) field.get(obj);

            statusBarHeight = activity.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        return statusBarHeight;
    }


    public static int dipToPx(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);

    }

    public static String encryptAes(String content) {
        String key = "PLACEHOLDER_KEY_";
        String result = null;
        try {
            // ECB mode takes no IV, so init needs only the key. If the key bytes are not a valid
            // AES length, init throws and the method returns null.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            // getBytes uses the platform default charset for both key and content. A null content
            // throws inside the try and also yields null.
            byte[] encryptData = cipher.doFinal(content.getBytes());

            // Base64编码可以是一个字符串
            byte[] encode = Base64.encode(encryptData, Base64.DEFAULT);
            String s = new String(encode);
            // Base64.DEFAULT wraps lines with newlines, which stay in the result. Each '+' is then
            // replaced with the text =jia=, so a receiver has to reverse that before decoding.
            result = s.replace("+", "=jia=");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //判断某个app是否已经安装
    public static Map<String, Boolean> getInstalledPackageMap(Context context, List<String> packageNames) {
        // Only names found installed are put, with value true. Names that are not installed are
        // absent from the map rather than false.
        Map<String, Boolean> installedPackageMap = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                for (String packageName : packageNames) {
                    if (packageName.equals(pn)) {
                        installedPackageMap.put(packageName, true);
                        break;
                    }
                }
                // Stops scanning once every requested name has been found. With duplicate names in
                // packageNames the sizes never match, so the whole list is scanned. With an empty
                // list the first installed package already triggers the return.
                if (installedPackageMap.size() == packageNames.size()) {
                    return installedPackageMap;
                }
            }
        }
        return installedPackageMap;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (null == packageName || packageName.isEmpty())
            return false;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves packageInfo null and gives false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static byte[] compressBitmap(Bitmap image, boolean isPNG) {
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        int options = 100;
        byte[] bytes = baos.toByteArray();

        // Each pass compresses at options and then lowers it by 10, so JPEG is tried at 100, 90
        // and so on down to 20. The loop ends when the output is 32 KB or less, or once options
        // reaches 10, and the last output is returned even if it is still larger. Example: a 50 KB
        // PNG, then 40 KB at 100 and 28 KB at 90, returns the 28 KB bytes.
        while (bytes.length > 32 * 1024 && options != 10) {
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减

            bytes = baos.toByteArray();
        }


        return baos.toByteArray();
    }

    /**
     * 存储文件
     *
     * @param data
     */
    public static void saveFile(byte[] data, String name) {
        // Files go into a NextJoySDK folder at the root of external storage. mkdir creates only
        // that one level, and its result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), "NextJoySDK/");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(dir, name);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // An existing file of that name is deleted and recreated, so the data replaces it
            // entirely. Write errors are printed and not passed to the caller.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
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

    public static String buildResultJson(String orderNo, String msg) {

        StringBuilder stringBuilder = new StringBuilder();

        // Both values pass through escapeJson, so quotes or backslashes in them cannot end the
        // JSON string early. The key names are written out literally.
        stringBuilder.append("{\"order_no\":\"").append(escapeJson(orderNo)).append("\",").
                append("\"mesage\":\"").append(escapeJson(msg)).append("\"}");

        return stringBuilder.toString();
    }

    // Escapes backslashes and quotes so the value stays inside its JSON string
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. A null value becomes the four letters null inside the quotes.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
