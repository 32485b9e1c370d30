package com.lenovo.sdk.ads;

import com.lenovo.sdk.ext.proxy.ProxyArgs;
import com.lenovo.sdk.ext.proxy.ProxyDispatcher;

/** Receives calls of the cloud plugin (callback) and passes them to the listener. */
class ProxyAdBridge {
    ProxyArgs result;
    ProxyDispatcher dispatcher;
    Object listener;
    final ProxyDispatcher.Callback callback = new ProxyCallback(this);

    ProxyAdBridge(ProxyDispatcher dispatcher, Object listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }
}
