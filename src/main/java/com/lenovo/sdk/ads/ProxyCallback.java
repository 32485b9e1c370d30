/*
 * Proxy callback that parses args[2], which must be a String, through ProxyArgs into the bridge's
 * result, then forwards the call to the bridge's listener through its dispatcher when both are
 * set. The result is stored even when nothing is dispatched.
 */
package com.lenovo.sdk.ads;

import com.lenovo.sdk.ext.proxy.ProxyArgs;
import com.lenovo.sdk.ext.proxy.ProxyDispatcher;

import java.lang.reflect.Method;

class ProxyCallback implements ProxyDispatcher.Callback {
    final ProxyAdBridge owner;

    ProxyCallback(ProxyAdBridge bridge) {
        this.owner = bridge;
    }

    @Override
    public void onInvoke(Method method, Object[] args) {

        owner.result = ProxyArgs.parse((String) args[2]);

        ProxyDispatcher dispatcher = this.owner.dispatcher;
        if (dispatcher != null) {
            if (this.owner.listener != null) {
                dispatcher.dispatch(this.owner.listener, args);
            }
        }
    }
}
