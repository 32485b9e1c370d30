package com.video.lizhi.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;

/** The offline-video download list, kept in the preferences (pref "download_info"). */
public class DLUtils {
    private static final DLUtils INSTANCE = new DLUtils();
    private final Gson gson = new Gson();

    public static DLUtils ins() {
        return INSTANCE;
    }

    public LinkedList<DownBean> getDownLoadInfo() {
        LinkedList<DownBean> list = null;
        try {
            list = gson.fromJson(PreferenceHelper.ins().getStringShareData("download_info", ""), new TypeToken<LinkedList<DownBean>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return list == null ? new LinkedList<DownBean>() : list;
    }

    public void setDownLoadInfo(LinkedList<DownBean> list) {
        PreferenceHelper.ins().storeShareStringData("download_info", gson.toJson(list));
        PreferenceHelper.ins().commit();
    }

    /** Stores the entries a list screen shows (a part of the list) over the stored ones. */
    public void setAdapterDownLoadInfo(LinkedList<DownBean> shown) {
        LinkedList<DownBean> all = getDownLoadInfo();
        for (DownBean bean : shown) {
            int i = all.indexOf(bean);
            if (i >= 0) {
                all.set(i, bean);
            } else {
                all.add(bean);
            }
        }
        setDownLoadInfo(all);
    }
}
