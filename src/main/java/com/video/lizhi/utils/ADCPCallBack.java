package com.video.lizhi.utils;

/** Told when a full-screen (table-plaque) ad shows and when it closes. */
public interface ADCPCallBack {
    void adShow();

    void adClose();
}
