// Stand-in for Umeng push (com.umeng.message): registration answers with a device token made on this device; settings are kept, nothing is sent.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler clickHandler;
    public int muteSeconds, displayNumber, sound, lights, vibrate;
    public int[] noDisturb = new int[4];
    public String resourcePackageName;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public void setMuteDurationSeconds(int s) {
        muteSeconds = s;
    }

    public void setDisplayNotificationNumber(int n) {
        displayNumber = n;
    }

    public void setNotificationPlaySound(int v) {
        sound = v;
    }

    public void setNotificationPlayLights(int v) {
        lights = v;
    }

    public void setNotificationPlayVibrate(int v) {
        vibrate = v;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturb = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
