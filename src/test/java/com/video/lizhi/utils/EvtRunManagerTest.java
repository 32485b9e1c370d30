package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.core.event.MessageCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvtRunManagerTest {

    @Test
    public void eventFromWorkerReachesRegisteredListenerOnceOnMainLooper() throws Exception {
        final List<Object> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        // only this test's sends count: tasks of other tests may still send on the shared bus
        final String token = "done-" + System.nanoTime();
        EventListener listener = new EventListener() {
            @Override
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                if (!token.equals(obj)) return;
                got.add(what + "/" + arg1 + "/" + arg2 + "/" + obj);
                threads.add(Thread.currentThread());
            }
        };
        EvtRunManager.Companion.startEvent(listener);

        // 20485 is declared twice in ResponseCodes, so it is registered twice.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageCenter.getInstance().sendMessage(20485, 1, 2, token);
            }
        });
        worker.start();
        worker.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals("20485/1/2/" + token, got.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        EvtRunManager.Companion.delect(listener);
        MessageCenter.getInstance().sendMessage(20485, 0, 0, token);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
