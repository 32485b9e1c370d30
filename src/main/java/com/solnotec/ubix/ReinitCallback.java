/*
 * Logs the outcome of the SDK launch that ReinitLaunchTask starts, using the splash adapter's
 * logger. It calls no listener and sets no flag.
 */
package com.solnotec.ubix;

import com.solnotec.adadapter.init.InitCallbackListener;
import com.solnotec.bean.ErrorInfo;

class ReinitCallback implements InitCallbackListener {
    final ReinitLaunchTask launchTask;

    ReinitCallback(final ReinitLaunchTask launchTask) {
        this.launchTask = launchTask;
    }

    @Override
    public void onSuccess() {
        this.launchTask.adapter.logDebug(launchTask.adapter.logTag,"----初始化成功");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The error is logged only when both the task's listener and errorInfo are non-null.
        if(this.launchTask.listener!=null && errorInfo!=null){
            launchTask.adapter.logDebug(launchTask.adapter.logTag ,"reInitAd onError "+ errorInfo.errorMsg);
        }
    }
}
