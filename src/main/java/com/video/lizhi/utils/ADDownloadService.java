/*
 * Handles one download per instance from URL to notification. onStartCommand takes the last URL
 * segment as the file name, creates the download directory, and deletes any earlier file of that
 * name. It also sets up the channel and builder, registers with Aria, and then starts
 * createThread. That thread posts DOWN_START and asks Aria to create the task. Aria's callbacks
 * raise percent and post DOWN_LOADING, DOWN_SUCCESS or DOWN_ERROR to the handler, which changes
 * the notification and the static isDownloading flag and unregisters from Aria after success or
 * error. onStartCommand must run first, because it sets every field the other methods read.
 */
package com.video.lizhi.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.StorageUtil;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;

import java.io.File;

/**
 * Downloads one file through Aria and mirrors its progress in a notification. This is not an
 * Android Service; callers start it with onStartCommand(url, context). It registers itself with
 * Aria as a DownloadTaskListener, so Aria calls its @Download methods.
 */
public class ADDownloadService implements DownloadTaskListener {
    private static final String TAG = "downApkTag";
    public static final String KEY_FILE_NAME = "File_Name";
    public static final String KEY_DOWN_URL = "Down_Url";
    /**
     * The four message codes the handler switches on; they only need to differ from each other.
     */
    public static final int DOWN_SUCCESS = 4097;
    public static final int DOWN_LOADING = 4098;
    public static final int DOWN_ERROR = 4099;
    public static final int DOWN_START = 4100;
    /**
     * Static, so it is shared by all instances: true from when DOWN_START is handled until
     * DOWN_SUCCESS or DOWN_ERROR is handled.
     */
    public static boolean isDownloading = false;
    /**
     * Every notify and cancel uses this one id, so each instance updates and removes the same
     * notification slot.
     */
    private final int NotificationID = 1;
    /**
     * Static and overwritten with the download URL in onStartCommand, so both the channel and the
     * builder use that URL as the channel id; the initial value only matters before the first
     * onStartCommand.
     */
    protected static String CHANNEL_ID = "download_apk_notification";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Directory plus file name, set in onStartCommand and used by downloadUpdateFile as Aria's
     * target path.
     */
    private String downloadApkPath;
    private String file_name;
    private String down_url;
    private String path;
    private Notification notification;
    private Context mConetxt;

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager) {
        String name = "download apk default channel.";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.canBypassDnd();//可否绕过，请勿打扰模式
        mChannel.enableLights(false);//闪光
        mChannel.enableVibration(false);//震动
        mChannel.shouldShowLights();//是否会亮灯
        mChannel.setLightColor(Color.RED);//指定闪光是的灯光颜色
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);//锁屏显示通知
        mChannel.setShowBadge(true);//桌面上显示这个图标
        mChannel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Highest percentage reported so far; the Aria callbacks only ever raise it, and handleMessage
     * reads it when it builds the progress text.
     */
    private int percent = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so the
     * instance has to be built on a Looper thread, normally the main thread; every notification
     * change then runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DOWN_SUCCESS:
                    builder.setContentText("Download Success");
                    notificationManager.notify(NotificationID, builder.build());
                    // The success text is posted and then the notification is removed at once.
                    notificationManager.cancel(NotificationID);
                    AppLogger.d(TAG, " =DOWN_SUCCESS= ");
                    isDownloading = false;
                    // Pairs with register() in onStartCommand, so Aria stops calling this
                    // instance's @Download methods; DOWN_ERROR does the same.
                    Aria.download(ADDownloadService.this).unRegister();
                    break;
                case DOWN_LOADING:
                    // The bar's maximum is 100, so percent maps directly: percent 37 gives a bar
                    // at 37 of 100 and the text "Percent:37.0%".
                    builder.setProgress(100, percent, false);
                    builder.setContentText("Percent:" + percent + ".0%");
                    notification = builder.build();
                    notificationManager.notify(NotificationID, notification);
                    AppLogger.d(TAG, " =DOWN_LOADING= " + percent + ".0%");
                    break;
                case DOWN_ERROR:
                    isDownloading = false;
                    builder.setAutoCancel(true);
                    // An error removes the notification rather than leaving an error state on
                    // screen.
                    notificationManager.cancel(NotificationID);
                    AppLogger.d(TAG, " =DOWN_ERROR= ");
                    Aria.download(ADDownloadService.this).unRegister();
                    break;
                case DOWN_START:
                    isDownloading = true;
                    notification = builder.build();
                    notificationManager.notify(NotificationID, notification);
                    AppLogger.d(TAG, " =DOWN_START= ");
                    break;
            }
        }
    };

    /**
     * 创建一个线程线程
     */
    public void createThread() {
        // DOWN_ERROR is sent here if starting the download throws. Failures reported later by
        // Aria do not reach this catch; they arrive through onTaskFail.
        Thread thread = new Thread(() -> {
            try {
                if (handler != null) {
                    handler.sendEmptyMessage(DOWN_START);
                }
                downloadUpdateFile(down_url);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.d(TAG, "createThread == " + e.getMessage());
                if (handler != null) {
                    handler.sendEmptyMessage(DOWN_ERROR);

                }
            }
        });
        thread.start();
    }

    /**
     * 下载新的安装包
     */
    public void downloadUpdateFile(String downloadUrl) {
        // Saves to downloadApkPath, so this must run after onStartCommand has set it.
        Aria.download(this)
                .load(downloadUrl)
                .setFilePath(downloadApkPath)
                .create();              //启动下载
        AppLogger.d("下载监听" + "create" + downloadUrl + "path--");
    }

    @Download.onTaskStart
    public void onTaskStart(DownloadTask task) {
        AppLogger.d("下载监听onTaskStart");
    }

    @Download.onTaskStop
    public void onTaskStop(DownloadTask task) {
        AppLogger.d("下载监听onTaskStop");
    }


    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        AppLogger.d("下载监听onTaskRunning");
        // Progress only moves forward: if Aria reports 40 after 45, percent stays 45 and no
        // DOWN_LOADING is sent.
        int current = task.getPercent();
        if (current > percent) {
            percent = current;
            handler.sendEmptyMessage(DOWN_LOADING);
        }

        // The hasMessages check only keeps a second DOWN_SUCCESS from being queued while one is
        // still waiting to be handled.
        if (task.getPercent() >= 100 && !handler.hasMessages(DOWN_SUCCESS)) {
            AppLogger.d(TAG, new Object[]{"progress = " + task.getPercent() + ", percent = " + percent});
            handler.sendEmptyMessage(DOWN_SUCCESS);
        }
    }

    @Download.onTaskComplete
    public void onTaskComplete(DownloadTask task) {
        AppLogger.d("下载监听onTaskComplete");
        // Repeats the onTaskRunning steps, so success is still posted when the last running report
        // was below 100.
        int current = task.getPercent();
        if (current > percent) {
            percent = current;
            handler.sendEmptyMessage(DOWN_LOADING);
        }

        if (task.getPercent() >= 100 && !handler.hasMessages(DOWN_SUCCESS)) {
            AppLogger.d(TAG, new Object[]{"progress = " + task.getPercent() + ", percent = " + percent});
            handler.sendEmptyMessage(DOWN_SUCCESS);
        }
    }


    // The listener's other task events; of these the notification follows only a failure.
    @Override
    public void onWait(DownloadTask task) {
    }

    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
    }

    @Override
    @Download.onTaskFail
    public void onTaskFail(DownloadTask task, Exception e) {
        AppLogger.d("下载监听onTaskFail");
        // A failure that Aria reports ends the same way as a failure to start: the notification is
        // removed and the instance unregisters.
        handler.sendEmptyMessage(DOWN_ERROR);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }

    /**
     * Must be called after onStartCommand has set file_name, mConetxt and CHANNEL_ID: the title
     * uses the file name, and the large icon and colour need mConetxt. setOnlyAlertOnce keeps each
     * progress update from alerting again.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        // Create a notification.
        return new NotificationCompat.Builder(AppConfig2.getAppContext(), CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(file_name + " " + "正在下载（点击取消）")//设置标题
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(BitmapFactory.decodeResource(mConetxt.getResources(), R.mipmap.logo))//设置大图标
                .setColor(mConetxt.getResources().getColor(R.color.gray))
                .setDefaults(Notification.DEFAULT_ALL)    //设置通知的默认属性，这里设置为 声音，闪灯，震动
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setContentText("Percent: " + "0" + "%")
                .setProgress(100, 0, false);
    }

    public void onStartCommand(String downloadUrl, Context context) {
        String download_url = downloadUrl;
        CHANNEL_ID = download_url;
        // Everything after the last "/" becomes the name: a URL ending in /app.apk gives
        // "app.apk", a URL ending in "/" gives an empty name, and a string with no "/" is used
        // whole, since lastIndexOf returns -1 and the substring starts at 0.
        file_name = download_url.substring(download_url.lastIndexOf("/") + 1, download_url.length());
        String fileName = file_name;
        down_url = download_url;
        mConetxt = context;
        AppLogger.d(TAG, new Object[]{"KEY_FILE_NAME = " + fileName});
        AppLogger.d(TAG, new Object[]{"KEY_DOWN_URL = " + down_url});
        path = StorageUtil.getDownloadDir(context).getPath();

        File u = new File(path);
        if (!u.exists()) {
            // Makes sure the target directory exists before Aria writes into it.
            u.mkdirs();
        }

        downloadApkPath = new File(path, fileName).getPath();
        AppLogger.d(TAG, new Object[]{"downloadApkPath = " + downloadApkPath});

        //如果存在则删除
        File f = new File(path, fileName);
        // The empty-name guard matters because File(path, "") stands for the directory itself,
        // which would otherwise be deleted.
        if (!TextUtils.isEmpty(fileName) && f.exists()) {
            f.delete();
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        builder = getNotificationBuilder();
        // Registration comes before createThread so that callbacks for the new task reach this
        // instance.
        Aria.download(this).register();

        // An empty file name skips the download and posts DOWN_ERROR, which cancels the
        // notification and unregisters again.
        if (!TextUtils.isEmpty(fileName)) {
            createThread();
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(DOWN_ERROR);
            }
        }
    }

}
