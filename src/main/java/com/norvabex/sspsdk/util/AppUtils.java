/*
 * Small Android helpers for checking whether a package is installed, handing an APK file to the
 * system installer, launching an app and opening a deep link. Each catches its own exceptions and
 * reports failure by returning false or by logging, never by throwing.
 */
package com.norvabex.sspsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.content.FileProvider;

import com.norvabex.sspsdk.config.SdkConfig;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AppUtils {
    public static boolean isInstalled(@Nullable String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }

        // getPackageInfo throws for an unknown package, so the catch is the normal not-installed
        // path; a null or empty name returns false without any query.
        try {
            PackageManager packageManager = AppContext.get().getPackageManager();
            if (packageManager.getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (Exception ex) {
            // not installed
        }

        return false;
    }

    public static void installApk(String file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(file);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces the NEW_TASK flag set above, which is why that flag is added
                // again before the activity starts.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Context context = AppContext.get();
                SdkConfig.getInstance();
                Uri contentUri = FileProvider.getUriForFile(
                        context, SdkConfig.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(
                        Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        } catch (Exception ex) {
            LogUtils.log("ssp_apk", "install apk ex:", ex);
        }
    }

    public static boolean launchApp(@NonNull Context ctx, @NonNull String packageName) {
        try {
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // entry, which yields false.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);

            if (null != intent) {
                // NEW_TASK lets a non-Activity context, such as the application context, start the
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return true;
            }
        } catch (Exception ex) {
            LogUtils.log("ssp_apk","deepLink: ", ex);
        }

        return false;
    }

    public static boolean openDeepLink(
            @NonNull Context context, @NonNull String deepLink, @Nullable String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // With a package set, only that app may handle the link; true means only that
            // startActivity did not throw, while a failure such as ActivityNotFoundException
            // yields false.
            if (!StringUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            LogUtils.log("ssp_apk", "deepLink: ", ex);
            return false;
        }
    }
}
