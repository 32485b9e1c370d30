// Stand-in for TTWebSdk (com.bytedance.lynx.webview.internal): the app info handed to the web SDK.
package com.bytedance.lynx.webview.internal;

public class AppInfo {
    public String appId, deviceId;

    public void setAppId(String v) {
        appId = v;
    }

    public void setDeviceId(String v) {
        deviceId = v;
    }
}
