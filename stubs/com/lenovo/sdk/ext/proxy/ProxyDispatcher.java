// Stand-in for the Lenovo Qc ad SDK's plugin proxy dispatcher (com.lenovo.sdk.ext.proxy): hands
// the call arguments on to a listener that is itself a Callback.
package com.lenovo.sdk.ext.proxy;

import java.lang.reflect.Method;

public class ProxyDispatcher {
    public interface Callback {
        void onInvoke(Method method, Object[] args);
    }

    public void dispatch(Object listener, Object[] args) {
        if (listener instanceof Callback) {
            ((Callback) listener).onInvoke(null, args);
        }
    }
}
