/*
 * Static Android helpers for debouncing taps, finding and launching installed packages, measuring
 * the status bar and converting dp to pixels, AES-encrypting text to Base64, shrinking a bitmap's
 * encoded size, writing bytes to external storage and building an order JSON string. No method
 * calls another, so any call order works; the single piece of shared state is the static timestamp
 * of the last accepted tap. Several methods print a caught exception and fall back to 0, null,
 * false or a silent return instead of throwing.
 */
package com.video.lizhi.Test.util;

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

public class AppHelper {
    /**
     * One static value for all callers, so the debounce is process-wide; its initial 0 makes the
     * first call always accepted.
     */
    private static long lastActionTime; //上次点击时间

    /**
     * 判断是否重复点击
     * @param intervalTime 彻底重复操作的时间间隔
     */
    public static boolean isRapidRepeat(int intervalTime){
        boolean isRapid = false;
        long actionTime = System.currentTimeMillis();
        long offset = actionTime - lastActionTime;
        // Example: intervalTime 300, last accepted at 5000 ms, a tap at 5200 gives offset 200 and
        // is rapid without moving lastActionTime; a tap at 5400 gives 400 and is accepted. Offsets
        // of 0 or below are accepted too.
        if(0 < offset && offset < intervalTime){
            isRapid = true;
        }else{
            lastActionTime = actionTime;
        }
        return isRapid;
    }

    /**
     * 根据包名启动应用
     */
    public static void launchApp(Context context, String pkgName){
        PackageManager pm = context.getPackageManager();
        Intent i = pm.getLaunchIntentForPackage(pkgName);
        // No launch intent exists for packages without a launcher activity; the method then
        // returns without starting anything.
        if (i == null) return;
        // NEW_TASK allows starting from a non-Activity context; with RESET_TASK_IF_NEEDED the app
        // opens as a launcher tap would open it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(i);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity){
        int result=0;
        try {
            // The dimension id comes from the platform's internal R.dimen class via reflection; if
            // any step throws, the exception is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int sbar = (Integer) field.get(obj);
            result = activity.getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 makes the int cast round to nearest for positive input: 8 dp at density 1.5
        // gives 12.0 + 0.5 = 12.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * aes加密
     */
    public static String encryptAes(String codeText) {
        String text = null;
        String key = "AES_KEY_16_BYTES";
        String type = "AES/ECB/PKCS7Padding";

        try {
            Cipher aes = Cipher.getInstance(type);
            // The raw bytes of the key string serve as the AES key, so their count sets the key
            // size; ECB uses no IV, so init needs only the key.
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] bcipherText = aes.doFinal(codeText.getBytes());
            // Base64.DEFAULT wraps its output with line breaks, which remain in the returned text;
            // any exception makes the method return null.
            text = new String(Base64.encode(bcipherText, Base64.DEFAULT));
            // A receiver has to map =jia= back to '+' before decoding the Base64.
            text = text.replace("+", "=jia=");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 检测已安装的包名，返回已安装的包名
     * @param mContext 上下文
     * @param checkPkg 检测包名列表
     * @return 返回已安装的包名map
     */
    public static Map<String,Boolean> checkInstalledPackages(Context mContext, List<String> checkPkg){
        Map<String,Boolean> installedPkgMap = new HashMap<>();
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);
        // Only found names are put in the map, always with true; requested names that are not
        // installed are simply missing.
        if ( null == pkgList) return installedPkgMap;
        for (int i = 0 ; i < pkgList.size(); i++){
            PackageInfo pI = pkgList.get(i);
            String pkgName = pI.packageName;
            for (String checkPkgName : checkPkg){
                if ( checkPkgName.equals(pkgName)){
                    installedPkgMap.put(checkPkgName, true);
                    break;
                }
            }
            /**
             * 当查找完成最后一个包名时，跳出循环
             */
            if ( installedPkgMap.size() == checkPkg.size()) break;
        }
        return installedPkgMap;
    }

    /**
     * 检测包名是否安装
     * @param context 上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        android.content.pm.PackageInfo packageInfo = null;
        try {
            // An absent package makes getPackageInfo throw NameNotFoundException, which is caught,
            // so packageInfo stays null and false is returned.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 压缩图片到 32Kb 以内，isPng 未使用
     */
    public static byte[] compressBitmap(Bitmap bitmap,boolean isPng){
        ByteArrayOutputStream fOut = new ByteArrayOutputStream();
        // A lossless PNG at quality 100 is tried first; the JPEG loop runs only when that exceeds
        // 32768 bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        int options = 100;  //压缩的比例
        while (fOut.toByteArray().length>32*1024){  //循环判断如果压缩后图片是否大于32Kb,大于继续压缩
            // Trace: JPEG quality goes 100, 90 and on down to 20; when options hits 10 the loop
            // exits, so the output may still be over 32 KB.
            if (options == 10){
                break;
            }
            fOut.reset();  //重置fOut
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fOut);//这里压缩options%，把压缩后的数据存放到fOut中
            options -= 10;
        }
        return fOut.toByteArray();
    }

    /**
     * 保存字节到 SD 卡 NextJoySDK 目录下的文件
     */
    public static void saveBytesToFile(byte[] bytes,String fileName){
        File file = new File(Environment.getExternalStorageDirectory(), "NextJoySDK/");
        if (!file.exists()){
            // mkdir makes a single directory level and its result is ignored; if it fails,
            // createNewFile throws and the exception is printed.
            file.mkdir();
        }
        File compressedImg = new File(file, fileName);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // A file already at this path is deleted, so the write replaces its contents.
            if ( compressedImg.exists()){
                compressedImg.delete();
            }
            compressedImg.createNewFile();
            fos = new FileOutputStream(compressedImg);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ( null != fos){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if ( null != bos){
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String buildOrderJson(String orderId, String message){
        // The values are inserted verbatim inside quotes, and the key names appear exactly as
        // spelled here.
        String r = "{\"order_no\":\"" + orderId + "\"," +
                "\"mesage\":\"" + message + "\"}";
        return r;
    }
}
