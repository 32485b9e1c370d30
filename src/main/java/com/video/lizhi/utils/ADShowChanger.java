/*
 * Callback pair a loader uses to report timeout or error.
 */
package com.video.lizhi.utils;

public interface ADShowChanger {
    /**
     * 广告加载超时
     */
    void timerOut();

    /**
     * 广告异常关闭
     */
    void showError(String msg);
}
