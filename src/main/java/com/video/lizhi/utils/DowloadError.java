package com.video.lizhi.utils;

import android.app.Activity;

import jaygoo.library.m3u8downloader.d_2;

/** Tells the user when an offline download stops on an error. */
public class DowloadError {

    public static void setDowloadOnError(Activity activity) {
        DowloadTransferUtils.Companion.get().setError(new d_2() {
            @Override
            public void error(String code) {
                ToastUtil.showBottomToast("下载失败(" + code + ")");
            }

            @Override
            public void error(String msg, String name) {
                ToastUtil.showBottomToast(name + " 下载失败：" + msg);
            }
        });
    }
}
