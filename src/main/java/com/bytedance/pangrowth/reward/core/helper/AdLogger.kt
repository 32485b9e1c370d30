/*
 * Forwards setup and log calls to AdCLog only when that class can be loaded at runtime, so callers
 * can use it whether or not the library is linked in. Every public entry first asks isAvailable,
 * which caches the result of the class lookup.
 */
package com.bytedance.pangrowth.reward.core.helper

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.clog.AdCLog

object AdLogger {

    fun init(context: Context): Unit {
        if (!isAvailable()) {
            return
        }

        AdCLog.initAdCLog(context)
    }

    fun initWithDid(context: Context, did: String): Unit {
        if (!isAvailable()) {
            return
        }

        AdCLog.initCloudMessage(context, did)
    }

    fun log(level: Int, tag: String, msg: String?, tr: Throwable?): Unit {
        if (!isAvailable()) {
            return
        }
        
        // Levels other than these five android.util.Log constants, such as Log.ASSERT, are
        // dropped. A null message is sent as an empty string, and the throwable reaches only the
        // warn and error calls.
        when (level) {
            Log.VERBOSE -> AdCLog.v(tag, msg ?: "")
            Log.DEBUG -> AdCLog.d(tag, msg ?: "")
            Log.INFO -> AdCLog.i(tag, msg ?: "")
            Log.WARN -> AdCLog.w(tag, msg ?: "", tr)
            Log.ERROR -> AdCLog.e(tag, msg ?: "", tr)
        }
    }

    // 0 = not checked yet, 1 = AdCLog present, 2 = AdCLog missing
    private var clogState = 0
    /**
     * Only calls made while clogState is still 0 try to load the class; after that, the cached
     * state answers.
     */
    private fun isAvailable():Boolean{
        if (clogState == 0) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.clog.AdCLog")
                clogState = 1
            } catch (e: ClassNotFoundException) {
                clogState = 2
            }
        }
        return clogState == 1
    }

}
