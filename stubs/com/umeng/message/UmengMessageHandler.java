// Stand-in for Umeng push (com.umeng.message): handles an arriving message (no push server here, so only local calls arrive).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification n = getNotification(context, msg);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(msg.hashCode(), n);
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setTicker(msg.ticker).setContentTitle(msg.title).setContentText(msg.text).build();
    }
}
