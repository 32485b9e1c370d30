package com.solnotec.network;

import com.solnotec.bean.ErrorInfo;

/** Listener registered on EventBus for the mediation "init" result. */
public interface MessageListenerDelegate {
    void initSuccess();

    void initErrorCallBack(ErrorInfo errorInfo);
}
