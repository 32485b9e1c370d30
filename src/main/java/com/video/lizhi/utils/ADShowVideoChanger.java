/*
 * Pre-roll player callbacks: countdown start, playback end, end variants carrying an a_2 or
 * NativeUnifiedADData object, and error.
 */
package com.video.lizhi.utils;

import com.qamob.api.core.nativead.a_2;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 前贴播放器广告回调
 */
public interface  ADShowVideoChanger{

    /**
     * 广告显示
     */
    void showTimer(int time, int createtime);


    /**
     * 广告视频播放结束
     */
    void videoOver();

    void videoCBXOver(a_2 iAd);

    void videoCSJOver(NativeUnifiedADData iAd);


    /**
     * 广告异常关闭
     */
    void showError(String msg);

}
