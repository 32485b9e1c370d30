package com.video.lizhi.utils.permission;

public interface OnPermissionListener {
    void onGranted();

    void onDenied();
}
