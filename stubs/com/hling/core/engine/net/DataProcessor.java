// Stand-in for the Hling ad SDK (com.hling): handles the answer of the task it creates.
package com.hling.core.engine.net;

import com.hling.core.engine.NetTask;

public abstract class DataProcessor {
    protected abstract NetTask createTask();

    public abstract void onFinish(int responseCode, Object response);

    public abstract void onError(int code, String msg);
}
