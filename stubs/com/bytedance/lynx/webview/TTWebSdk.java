// Stand-in for TTWebSdk (com.bytedance.lynx.webview): no TTWebView kernel here, so the system WebView stays in use
// (isTTWebView false); init answers its listener's b() (finished) on the main looper.
package com.bytedance.lynx.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.lynx.webview.internal.a_2;

public class TTWebSdk {
    /** Init listener (name as the shrunk build calls it): a() download finished, b() init finished, d() preloaded. */
    public abstract static class f_2 {
        public void a() {
        }

        public void b() {
        }

        public void d() {
        }
    }

    public static String settingUrl, hostAbi;
    public static a_2 appInfoGetter;

    public static void setAK_SKKey(String ak, String sk) {
    }

    public static void setHostAbi(String abi) {
        hostAbi = abi;
    }

    public static void initTTWebView(Context context, f_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::b);
    }

    public static void setAppInfoGetter(a_2 getter) {
        appInfoGetter = getter;
    }

    public static void setSettingUrl(String url) {
        settingUrl = url;
    }

    public static boolean isTTWebView() {
        return false;
    }
}
