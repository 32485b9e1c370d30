/*
 * Forwards timerOut to the wrapped ADShowChanger when one was given, while showError does nothing
 * unless a subclass overrides it.
 */
package com.video.lizhi.utils;

/**
 * 广告回调的简单帮助类，子类按需实现showError方法
 */
public abstract class ADJLCallHelper implements ADShowChanger {

    ADShowChanger mADShowVideoChanger;

    public ADJLCallHelper(ADShowChanger showVideoChanger) {
        this.mADShowVideoChanger = showVideoChanger;
    }



    /**
     * 广告加载超时
     */
    public void timerOut() {
        if (mADShowVideoChanger != null) {
            mADShowVideoChanger.timerOut();
        }
    }

    /**
     * 广告异常关闭
     */
    public void showError(String msg) {

    }
}
