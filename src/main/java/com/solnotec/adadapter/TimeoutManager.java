/*
 * Enforces two deadlines on one ad request and reports both through the listener given at
 * construction. startTotalTimer arms one overall timer. When it fires, each still-pending source
 * gets a parallelTimeout error, and then the request as a whole gets totalTimeout.
 * startParallelTimer arms a timer per layer of sources and replaces the pending list with that
 * layer, cancelling earlier layer timers. removeConfig takes a source out once it answers, so only
 * silent sources get errors; stop cancels only the total timer.
 */
package com.solnotec.adadapter;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理超时
 */
public class TimeoutManager {
    private Timer totalTimer;//总体超时定时器
    private TimerTask totalTimerTask;//总体超时任务
    private List<Timer> parallelTimers = new ArrayList<>();//单层超时定时器列表
    private List<TimerTask> parallelTasks = new ArrayList<>();//单层超时任务列表
    /**
     * Copy-on-write, so cancelParallelTask can remove entries while iterating and timer threads
     * can run alongside removeConfig.
     */
    private CopyOnWriteArrayList<SdkConfig> pendingConfigs = new CopyOnWriteArrayList<>();//等待单层超时的广告源
    /**
     * Used to drop layer starts that come within 100 ms of the previous accepted one.
     */
    private long lastStartTime = 0;//上次开始单层超时的时间
    private IBaseListener mHandler;

    public TimeoutManager(IBaseListener listener) {
        mHandler = listener;
    }

    /**
     * Each pending source gets one parallelTimeout error and is removed. The loop walks a
     * snapshot, so removals do not disturb it.
     */
    private void cancelParallelTask() {
        try {
            if (pendingConfigs != null && pendingConfigs.size() != 0) {
                for (SdkConfig sdkConfig : pendingConfigs) {
                    ULog.eNoClassName("------cancelParallelTask", "----------单层超时 结束");
                    mHandler.onError(new ErrorInfo(AdConstant.ErrorCode.parallelTimeout, "parallel time out", sdkConfig, "dataError"));
                    pendingConfigs.remove(sdkConfig);
                }
            }
        } catch (Exception e) {

        }
    }

    public void stop() {
        try {
            cancelTotalTimer();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new Timer thread; cancelTotalTimer or stop ends it.
     */
    public void startTotalTimer(int timeoutMs) {
        try {
            totalTimer = new Timer("ubix_md_total");
            totalTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Sources still pending get their own parallel timeout errors first, then the
                    // whole request gets totalTimeout, which carries no SdkConfig.
                    if (pendingConfigs.size() > 0) {
                        cancelParallelTask();
                    }
                    if (mHandler != null) {
                        mHandler.onError(new ErrorInfo(AdConstant.ErrorCode.totalTimeout, "", "forceError"));
                    }
                }
            };
            totalTimer.schedule(totalTimerTask, timeoutMs);
        } catch (Exception e) {
            Map<String, String> event = AdEventParams.getExceptionParams(e, "startTotalTimer");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", event);
        }
    }

    public void startParallelTimer(int timeoutMs, List<SdkConfig> platforms) {
        synchronized (this) {
            // E.g. with a start accepted at t=1000, a call at 1050 returns early (diff 50), while
            // one at 1100 proceeds (diff 100 is not below 100).
            long diff = System.currentTimeMillis() - lastStartTime;
            if (diff < 100) {
                return;
            }
            lastStartTime = System.currentTimeMillis();
            try {
                // The earlier layer's timer would time out this layer's sources.
                for (Timer old : parallelTimers) {
                    old.cancel();
                }
                parallelTimers.clear();
                parallelTasks.clear();
                // When platforms is null, the previous pending list is kept.
                if (pendingConfigs != null && platforms != null) {
                    pendingConfigs.clear();
                    pendingConfigs.addAll(platforms);
                }
                ULog.eNoClassName("---开始单层超时", "" + timeoutMs + " ----platforms " + pendingConfigs.size());
                Timer timer = new Timer("ubix_md_parallel" + System.currentTimeMillis());
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        ULog.eNoClassName("----开始单层超时", timeoutMs + "");
                        cancelParallelTask();
                    }
                };
                // Timer.schedule throws on a negative delay; that is caught below and tracked as
                // "startTimerList".
                timer.schedule(task, timeoutMs);
                parallelTimers.add(timer);
                parallelTasks.add(task);
            } catch (Exception e) {
                Map<String, String> event = AdEventParams.getExceptionParams(e, "startTimerList");
                EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", event);
            }
        }
    }

    /**
     * Matches by slot id and platform number. Walking from the end lets index removals drop every
     * duplicate without skipping any.
     */
    public void removeConfig(SdkConfig config) {
        if (pendingConfigs != null && pendingConfigs.size() > 0 && config != null) {
            for (int i = pendingConfigs.size() - 1; i >= 0; i--) {
                if (pendingConfigs.get(i).getSlotId().equals(config.getSlotId()) && pendingConfigs.get(i).getPlatformId().getNumber() == config.getPlatformId().getNumber()) {
                    pendingConfigs.remove(i);
                }
            }
        }
    }

    /**
     * Both null checks cover the case where startTotalTimer never ran, and a second call is
     * harmless.
     */
    public void cancelTotalTimer() {
        if (totalTimer != null)
            totalTimer.cancel();
        if (totalTimerTask != null)
            totalTimerTask.cancel();
    }

    public boolean isPendingEmpty() {
        if (pendingConfigs == null || pendingConfigs.size() == 0) {
            return true;
        }
        return false;
    }
}
