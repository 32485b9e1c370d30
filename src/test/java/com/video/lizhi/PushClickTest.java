package com.video.lizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/** A tap on a push notification (msgType 4: a video) opens the video, through the splash when the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    private Intent tap(String msgType) throws Exception {
        GameVideoApplication app = (GameVideoApplication) RuntimeEnvironment.getApplication();
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        Loop.settle(100); // the push set-up runs once consent is given
        UMessage msg = new UMessage();
        msg.extra = new HashMap<>();
        if (msgType != null) msg.extra.put("msgType", msgType);
        msg.extra.put("newsId", "103");
        PushAgent.getInstance(app).clickHandler.dealWithCustomAction(app, msg);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void foregroundOpensTheVideo() throws Exception {
        assertNull("a tap without a type opens nothing", tap(null));
        Intent next = tap("4");
        assertEquals(TVParticularsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("news_id"));
    }

    @Test
    public void backgroundGoesThroughTheSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        Intent next = tap("4");
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("newId"));
        assertEquals("4", next.getStringExtra("msgType"));
    }
}
