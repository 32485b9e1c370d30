// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the SDK's concrete feed ad with its privacy/permission pages (none to open here).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class XAdNativeResponse extends NativeResponse {
    XAdNativeResponse(Context context) {
        super(context);
    }

    public void setAdPrivacyListener(AdDownloadWindowListener l) {
    }

    public void privacyClick() {
    }

    public void permissionClick() {
    }
}
