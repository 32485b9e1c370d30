/*
 * Answers ITTWebviewV2 by delegating to TTWebviewHelper.isReady.
 */
package com.bytedance.pangrowth.reward.core.helper

import com.bytedance.pangrowthsdk.luckycat.api.basic.ITTWebviewV2

internal object TTWebviewV2Impl : ITTWebviewV2 {
    override fun isTTwebview(): Boolean {
        return TTWebviewHelper.isReady()
    }
}
