/*
 * Reacts to the permission result started by UpdateClickListener: when granted it runs the
 * dialog's updata, and when denied it either finishes the activity or, if finishOnDeny is false,
 * shows a toast saying there is no storage permission to download the update.
 */
package com.video.lizhi.future.main.acitivity;

import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.permission.OnPermissionListener;

class UpdatePermissionListener implements OnPermissionListener {

    final UpdateClickListener updateClickListener;

    UpdatePermissionListener(UpdateClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }

    @Override
    public void onDenied() {
        if (updateClickListener.finishOnDeny) {
            updateClickListener.activity.finish();
        } else {
            ToastUtil.showBottomToast("没有存储权限，无法为您下载更新喔！");
        }
    }

    @Override
    public void onGranted() {
        updateClickListener.dialog.updata();
    }

}
