// Stand-in for TTWebSdk (com.bytedance.lynx.webview.internal, name as the shrunk build calls it): app info getter.
package com.bytedance.lynx.webview.internal;

public interface a_2 {
    AppInfo getAppInfo();
}
