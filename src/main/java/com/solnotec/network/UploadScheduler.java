package com.solnotec.network;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One periodic timer drains the EventTracker queue. It stops after idle ticks and starts again on
 * the next tracked event.
 */
public class UploadScheduler {

    private static volatile UploadScheduler instance;

    private Timer uploadTimer;
    private Context context;
    private int idleCount;

    private UploadScheduler(Context context) {

        this.context = context;

    }

    public static UploadScheduler getInstance(Context context) {
        if (instance == null) {
            {
                synchronized (UploadScheduler.class) {
                    if (instance == null) {
                        instance = new UploadScheduler(context);
                    }
                }
            }
        }
        return instance;
    }


    // ===== 每次上传任务执行时的动作 =====
    private void onUploadTick() {

        // 连续 3 次无事件时停止定时器
        synchronized (EventTracker.getInstance(this.context)) {
            if (EventTracker.getInstance(this.context).getEvents().size() != 0) idleCount = 0;
            if (EventTracker.getInstance(this.context).getEvents().size() == 0 && ++idleCount >= 3) {
                // Reset here so the count starts over after the timer restarts.
                idleCount = 0;
                stopUploadTimer();

                return;

            }
        }


        EventTracker.getInstance(this.context).flushBatch(new ResponseCallback.RawCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(StreamResponse response) {
                Log.d("----", "timerTask: onResponse");
            }
        });



    }

    /**
     * 启动定时器（外部按需调用）
     */
    public synchronized void startUploadTimer(int collectTimes) {

        try {


            // A running timer is kept, so a new collectTimes takes effect only after the timer
            // stops.
            if (uploadTimer != null) return;
            uploadTimer = new Timer("ubix_md_upload");
            // Seconds are converted to ms for both the first delay and the period; for example, 15
            // gives 15000.
            uploadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onUploadTick();
                }
            }, collectTimes * 1000, collectTimes * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 手动关闭
     */
    public synchronized void stopUploadTimer() {
        try {


            if (uploadTimer != null) {
                uploadTimer.cancel();
                // Cleared so startUploadTimer can create a fresh Timer, since a cancelled Timer
                // cannot be scheduled again.
                uploadTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
