// Stand-in for the Pangrowth luckycat SDK (com.bytedance.pangrowthsdk.luckycat.api.basic): TTWebView probe the host app provides.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface ITTWebviewV2 {
    boolean isTTwebview();
}
