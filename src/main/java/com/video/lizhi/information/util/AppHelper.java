/*
 * Static helpers used without instances: a repeat-call gate, launching and detecting installed
 * apps through PackageManager, status bar height and dp-to-px conversion, AES encryption with
 * Base64 output, shrinking a bitmap toward 32 KB, writing bytes to external storage, and building
 * a small JSON string. Only isRapidRepeat keeps state, a single static timestamp shared by every
 * caller; the other methods are independent of each other.
 */
package com.video.lizhi.information.util;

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
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 应用信息工具.
 */

public class AppHelper {

    /**
     * 判断是否点击过快.
     */
    private static long lastCallTime = 0;

    /**
     * Returns true when called again within the given milliseconds of the last accepted call;
     * lastCallTime moves only when false is returned, so a burst is always measured from its first
     * accepted call (accepted at 1000 with 500: 1200 and 1400 return true, 1600 returns false). A
     * gap of zero or less also counts as accepted.
     */
    public static boolean isRapidRepeat(int milliseconds) {
        long currentCallTime = System.currentTimeMillis();
        long between = currentCallTime - lastCallTime;
        if (0 < between && between < milliseconds) {

            return true;
        } else {
            lastCallTime = currentCallTime;
            return false;
        }
    }


    /**
     * 打开指定包名的App.
     *
     * @param context     context.
     * @param packageName 包名.
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Null when the package is not installed or has no launcher activity, in which case
        // nothing is started.
        Intent it = packageManager.getLaunchIntentForPackage(packageName);
        if (it == null) {
            return;
        }
        // NEW_TASK lets the start succeed when the context is not an Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(it);
    }


    /**
     * 获取状态栏高度.
     *
     * @param activity activity.
     * @return 状态栏高度.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the platform's internal R class by
            // reflection; any failure is printed and leaves the result at 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            int height = (Integer) clazz.getField("status_bar_height").get(o);
            statusBarHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 根据手机的分辨率从 dp的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * AES 加密.
     */
    public static String encryptAes(String caption) {
        try {
            Cipher cip = Cipher.getInstance("AES/ECB/PKCS7Padding"); //PKCS7
            cip.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
            // The text is encoded with the platform default charset. On any failure the method
            // returns null instead of throwing.
            byte[] encryResult = cip.doFinal(caption.getBytes());
            // Base64.DEFAULT output contains line breaks, and every '+' becomes "=jia=", so the
            // receiver must undo that replacement before decoding.
            caption = new String(Base64.encode(encryResult, Base64.DEFAULT)).replace("+", "=jia=");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return caption;
    }

    //检查是否安装了列表中的App

    public static Map<String, Boolean> checkInstalledPackages(Context context, List<String> filePaths) {
        // Only names that are found get an entry, always true; missing packages are absent from
        // the map rather than mapped to false.
        Map<String, Boolean> map = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pckInfos = pm.getInstalledPackages(0);

        if (null != pckInfos) {
            for (int i = 0; i < pckInfos.size(); i++) {
                String pn = pckInfos.get(i).packageName;
                for (String s : filePaths) {
                    if(s.equals(pn)) {
                        map.put(s, true);
                        break;
                    }
                }
                //提前结束检查，避免循环占用cpu时间
                if(map.size() == filePaths.size()) {
                    break;
                }
            }
        }
        return map;
    }


    public static boolean isAppInstalled(Context context, String uri) {
        if(uri == null || uri.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Throws NameNotFoundException for an unknown package, which leaves packageInfo null
            // and the result false.
            packageInfo  = pm.getPackageInfo(uri, 0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo !=null;
    }



    public  static byte[] compressBitmap(Bitmap orgin,  boolean isBaseMax) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG ignores the quality value; if that encoding exceeds 32 KB, JPEG is tried at quality
        // 100, 90 and so on down to 20, stopping at the first result within the limit. After
        // quality 20 the loop ends with whatever size it reached, which can still be above 32 KB.
        orgin.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while( baos.toByteArray().length > 32 * 1024 && options != 10) {
            baos.reset();
            orgin.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return  baos.toByteArray();
    }

    public static void saveBytesToSdCard(byte[] bytes, String fileName) {


        // 在SDCard 上创建文件夹
        File fileDir = new File(Environment.getExternalStorageDirectory(), "NextJoySDK/");
        if( !fileDir.exists() ){
            // mkdir creates only the last directory level, under the external storage root.
            fileDir.mkdir();
        }

        // 在文件夹下创建图片截图
        File bitFile = new File(fileDir, fileName);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        // 保存图片。
        try {
            // Any existing file of that name is replaced; exceptions are printed and not rethrown,
            // so callers cannot detect a failed write.
            if( bitFile.exists() ) {
                bitFile.delete();
            }
            bitFile.createNewFile();
            fos = new FileOutputStream(bitFile);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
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


    public static String buildOrderJson(String orderNo, String message) {
        // A null argument is written as the text null inside the quotes.
        String json = "{\"order_no\":\"" + escapeJson(orderNo)+"\",\"mesage\":\"" + escapeJson(message) + "\"" + "}";
        return json;
    }

    // 转义引号和反斜杠, 保证拼接出的 JSON 合法
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again: a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
