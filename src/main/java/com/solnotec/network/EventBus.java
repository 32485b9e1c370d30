package com.solnotec.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-process bus for RequestEvents: a delegate registered for a tag hears every event posted
 * with that tag, initSuccess when the event has no error, else initErrorCallBack.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Map<MessageListenerDelegate, String> delegates = new LinkedHashMap<>();

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(MessageListenerDelegate delegate, String tag) {
        delegates.put(delegate, tag);
    }

    public synchronized void unregister(MessageListenerDelegate delegate) {
        delegates.remove(delegate);
    }

    public void post(RequestEvent event) {
        ArrayList<Map.Entry<MessageListenerDelegate, String>> copy;
        synchronized (this) {
            copy = new ArrayList<>(delegates.entrySet());
        }
        for (Map.Entry<MessageListenerDelegate, String> e : copy) {
            if (!e.getValue().equals(event.getTag())) continue;
            if (event.error == null) {
                e.getKey().initSuccess();
            } else {
                e.getKey().initErrorCallBack(event.error);
            }
        }
    }
}
