/*
 * Sets up TTWebSdk when its class is present and tracks two flags: initialized, set at the end of
 * init, and webViewFinished, set by the SDK's listener callback. isReady needs init to have
 * completed and the SDK to report a TTWebView. reportLoaded sends an app-log event only after the
 * finish callback has fired. The helper also checks the current process name to tell whether code
 * runs in a sandboxed or privileged process.
 */
package com.bytedance.pangrowth.reward.core.helper

import android.content.Context
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.lynx.webview.TTWebSdk
import com.bytedance.lynx.webview.internal.AppInfo
import com.bytedance.lynx.webview.internal.a_2
import com.bytedance.pangrowth.reward.utils.ProcessUtils
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfigManager
import org.json.JSONObject

object TTWebviewHelper {

    /**
     * Written by WebSdkListener.b and read by reportLoaded; it stays false if that callback never
     * arrives.
     */
    private var webViewFinished: Boolean = false
    private var initialized = false

    fun isSandboxedProcess(context: Context): Boolean {
        val processName = ProcessUtils.getCurProcessName(context)
        Log.i("TTWebviewHelper", processName + " " + processName.contains("sandboxed_process"))
        return processName.contains("sandboxed_process")
    }

    fun isPrivilegedProcess(context: Context): Boolean {
        val processName = ProcessUtils.getCurProcessName(context)
        return processName.contains("privileged_process")
    }

    fun init(context: Context, applicationId: String) {
        if (!isTTWebSdkAvailable()) {
            return
        }

        TTWebSdk.setAK_SKKey("YOUR_TTWEB_ACCESS_KEY", "YOUR_TTWEB_SECRET_KEY")
        TTWebSdk.setHostAbi("64")
        TTWebSdk.initTTWebView(context, WebSdkListener())
        TTWebSdk.setAppInfoGetter(AppInfoGetter(applicationId))
        TTWebSdk.setSettingUrl("https://zeus-api.vemarsdev.com/zeus/client/query")

        // Set last, so if any configuration call above throws, isReady keeps returning false.
        initialized = true
    }

    private fun isTTWebSdkAvailable(): Boolean {
        return try {
            Class.forName("com.bytedance.lynx.webview.TTWebSdk")
            true
        } catch (ignored: ClassNotFoundException) {
            false
        }
    }

    /**
     * Calls made before the finish callback are dropped and are not queued for later.
     */
    fun reportLoaded() {
        if (webViewFinished) {
            val params = JSONObject()
            LuckyCatToBConfigManager.getInstance().onAppLogEvent("luckycat_webview_ttwebview_loaded", params)
        }
    }

    /**
     * Short-circuits on initialized, so TTWebSdk.isTTWebView is not called when init returned
     * early because the class was missing.
     */
    fun isReady(): Boolean = initialized && TTWebSdk.isTTWebView()

    fun isSandboxOrPrivileged(context: Context): Boolean {
        return isSandboxedProcess(context) || isPrivilegedProcess(context)
    }

    /**
     * Only b changes state, by marking the web view finished; a and d just log.
     */
    class WebSdkListener : TTWebSdk.f_2() {
        override fun b() {
            Log.i("TTWebviewHelper", "TTWebSdk onFinished")
            webViewFinished = true
        }

        override fun a() {
            Log.i("TTWebviewHelper", "TTWebSdk onDownloadFinished")
        }

        override fun d() {
            Log.i("TTWebviewHelper", "TTWebSdk onPreloaded")
        }
    }

    internal class AppInfoGetter(private val appId: String) : a_2 {

        /**
         * Builds a fresh AppInfo on each call, pairing the id given to init with the device id
         * that AppLog holds at that moment.
         */
        override fun getAppInfo(): AppInfo {
            return AppInfo().also {
                it.setAppId(appId)
                it.setDeviceId(AppLog.getDid())
            }
        }
    }
}
