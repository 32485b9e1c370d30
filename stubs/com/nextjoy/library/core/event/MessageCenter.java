// Stand-in for the maker's library com.nextjoy.library (event bus): listeners are kept per int id
// and every event is delivered on the main looper.
package com.nextjoy.library.core.event;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MessageCenter {
    private static MessageCenter instance;
    private final SparseArray<List<EventListener>> listeners = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MessageCenter getInstance() {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    public synchronized void addEventListener(int what, EventListener listener) {
        List<EventListener> list = listeners.get(what);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(what, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeEventListener(int what, EventListener listener) {
        List<EventListener> list = listeners.get(what);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendDelayed(what, arg1, arg2, obj, 0);
    }

    public void sendDelayed(final int what, final int arg1, final int arg2, final Object obj, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<EventListener> targets;
                synchronized (MessageCenter.this) {
                    List<EventListener> list = listeners.get(what);
                    if (list == null) {
                        return;
                    }
                    targets = new ArrayList<>(list);
                }
                for (EventListener listener : targets) {
                    listener.handleMessage(what, arg1, arg2, obj);
                }
            }
        }, delayMillis);
    }
}
