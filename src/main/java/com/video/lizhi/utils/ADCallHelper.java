/*
 * Adapter for ad callbacks: it forwards videoOver, videoCSJOver, videoCBXOver and showTimer to a
 * wrapped ADShowVideoChanger when one is given, and drops them when it is null. showError does
 * nothing here, so callers override it, as the banner loader does to try its next ad source.
 */
package com.video.lizhi.utils;

import com.qamob.api.core.nativead.a_2;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class ADCallHelper implements ADShowVideoChanger {

    ADShowVideoChanger mADShowVideoChanger;
    public ADCallHelper(ADShowVideoChanger mADShowVideoChanger) {
        this.mADShowVideoChanger = mADShowVideoChanger;
    }

    @Override
    public void videoOver() {
        if (mADShowVideoChanger != null)
            this.mADShowVideoChanger.videoOver();
    }


    @Override
    public void showError(String error) {
    }

    @Override
    public void videoCSJOver(NativeUnifiedADData mNewAdSubstituteAll) {
        if (mADShowVideoChanger != null)
            mADShowVideoChanger.videoCSJOver(mNewAdSubstituteAll);
    }


    @Override
    public void videoCBXOver(a_2 mNewAdSubstituteAll) {
        if (mADShowVideoChanger != null)
            mADShowVideoChanger.videoCBXOver(mNewAdSubstituteAll);
    }

    @Override
    public void showTimer(int postion, final int time) {
        if (mADShowVideoChanger != null)
            mADShowVideoChanger.showTimer(postion, time);
    }

}
