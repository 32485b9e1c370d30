package com.solnotec.adadapter.init;

import android.content.Context;

import com.ubix.util.ULog;
import com.solnotec.adadapter.AdSourceConfig;

/**
 * 初始化适配
 */
public abstract class InitAdapter {
    /**
     * Subclasses are created through Class.newInstance, so each needs an accessible no-argument
     * constructor.
     */
    public String logTag="------Init";
    protected long startTime=0;
    /**
     * 初始化
     * 带回调
     * @param context 上下文
     * @param adSourceConfig 配置
     * @param callbackListener 回调
     */
    public  abstract void init2(Context context, AdSourceConfig adSourceConfig, InitCallbackListener callbackListener);
    /**
     * 日志
     */
    public void logError(String logTag,String adapterName){
        ULog.eNoClassName(logTag, adapterName);
    }
}
