package com.video.lizhi.utils;

import android.app.Activity;
import android.net.Uri;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.DownloadGroupTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.g_2;

/**
 * Downloads the segments of one segmented offline video as one Aria group into
 * save folder/vname/vmname and reports progress, the end and a failure to the DCallBack given with it.
 * It registers itself with Aria; MainActivity's group callbacks reach the same taskComplete/running/onError.
 */
public class DowloadSectionUtils implements DownloadGroupTaskListener {
    private DownBean mDownBean;
    private DCallBack mCallBack;
    private long groupId = -1;

    public interface DCallBack {
        void onError();

        void onFinish();

        void onProgress(float progress);
    }

    public DowloadSectionUtils(Activity activity) {
        g_2.a(activity);
    }

    private static String dir(DownBean bean) {
        return g_2.c() + "/" + bean.getVname() + "/" + bean.getVmname();
    }

    public void Dowload(List<String> durl, DownBean bean, DCallBack callBack) {
        Aria.download(this).register();
        mDownBean = bean;
        mCallBack = callBack;
        DownloadGroupEntity old = Aria.download(this).getGroupEntity(durl);
        if (old != null) {
            groupId = old.getId();
            Aria.download(this).loadGroup(groupId).resume();
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < durl.size(); i++) {
            names.add(i + "_" + Uri.parse(durl.get(i)).getLastPathSegment());
        }
        new java.io.File(dir(bean)).mkdirs(); // Aria refuses a folder whose parent is missing too
        HttpOption http = new HttpOption();
        if (bean.getHeader() != null) http.addHeaders(bean.getHeader());
        groupId = Aria.download(this).loadGroup(durl).setDirPath(dir(bean)).setSubFileName(names)
                .option(http).unknownSize().ignoreFilePathOccupy().create();
    }

    /** Cancels the running group and deletes its files. */
    public void Dremove() {
        if (groupId != -1) {
            Aria.download(this).loadGroup(groupId).cancel(true);
        }
        groupId = -1;
        mCallBack = null;
        Aria.download(this).unRegister();
    }

    /** Cancels the group of this bean (running or not) and deletes its files. */
    public void Dremove(DownBean bean) {
        List<DownloadGroupEntity> groups = Aria.download(this).getGroupTaskList();
        if (groups == null) return;
        for (DownloadGroupEntity group : groups) {
            if (dir(bean).equals(group.getDirPath())) {
                if (group.getId() == groupId) Dremove();
                else Aria.download(this).loadGroup(group.getId()).cancel(true);
            }
        }
    }

    public void DStop() {
        if (groupId != -1) {
            Aria.download(this).loadGroup(groupId).stop();
        }
    }

    private boolean mine(DownloadGroupTask task) {
        return mCallBack != null && (task == null || task.getEntity().getId() == groupId); // null: failed before it started
    }

    public void taskComplete(DownloadGroupTask task) {
        if (!mine(task)) return;
        groupId = -1;
        DCallBack callBack = mCallBack;
        mCallBack = null;
        Aria.download(this).unRegister();
        callBack.onFinish();
    }

    public void running(DownloadGroupTask task) {
        if (mine(task)) mCallBack.onProgress(task.getPercent());
    }

    public void onError(DownloadGroupTask task, DownloadEntity entity) {
        if (mine(task)) mCallBack.onError();
    }

    @Override
    public void onTaskComplete(DownloadGroupTask task) {
        taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadGroupTask task) {
        running(task);
    }

    @Override
    public void onTaskFail(DownloadGroupTask task, Exception e) {
        onError(task, null);
    }

    @Override
    public void onWait(DownloadGroupTask task) {
    }

    @Override
    public void onPre(DownloadGroupTask task) {
    }

    @Override
    public void onTaskPre(DownloadGroupTask task) {
    }

    @Override
    public void onTaskResume(DownloadGroupTask task) {
    }

    @Override
    public void onTaskStart(DownloadGroupTask task) {
    }

    @Override
    public void onTaskStop(DownloadGroupTask task) {
    }

    @Override
    public void onTaskCancel(DownloadGroupTask task) {
    }

    @Override
    public void onNoSupportBreakPoint(DownloadGroupTask task) {
    }
}
