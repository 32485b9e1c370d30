/*
 * Handles the update dialog's button by asking for the permissions held in the activity's mStore,
 * passing itself to UpdatePermissionListener, which reads its three fields to decide what happens
 * next.
 */
package com.video.lizhi.future.main.acitivity;

import com.nextjoy.library.dialog.UpdataDialog;
import com.video.lizhi.utils.permission.PermissionUtil;

class UpdateClickListener implements UpdataDialog.ButtonClickListener {
    final MainActivity activity;
    final UpdataDialog    dialog;
    final boolean finishOnDeny;

    UpdateClickListener(MainActivity activity, UpdataDialog dialog, boolean finishOnDeny) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnDeny = finishOnDeny;
    }

    @Override
    public boolean onClick() {
        PermissionUtil.requestPermission(activity, activity.mStore, new UpdatePermissionListener(this));
        return true;
    }
}
