// Stand-in for the maker's library com.nextjoy.library (event bus listener).
package com.nextjoy.library.core.event;

public interface EventListener {
    void handleMessage(int what, int arg1, int arg2, Object obj);
}
