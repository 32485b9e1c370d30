package com.norvabex.sspsdk.core;

import com.norvabex.sspsdk.component.button.DownloadButton;
import com.norvabex.sspsdk.util.AppUtils;

/** Puts the state of an ad's app (installed or not) on its download button. */
public class DownloadButtonBinder {
    private final DownloadButton button;
    private String packageName;
    private String apkUrl;
    private String appName;

    public DownloadButtonBinder(DownloadButton button) {
        this.button = button;
    }

    public void setAppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public void setApkInfo(String apkUrl, String apkName) {
        this.apkUrl = apkUrl;
        this.appName = apkName;
    }

    public void bind() {
        button.setState(AppUtils.isInstalled(packageName) ? 6 : 0, null);
    }
}
