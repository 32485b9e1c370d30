// Stand-in for the Hling ad SDK (com.hling): a network task.
package com.hling.core.engine;

public abstract class NetTask {
    public abstract int getTaskId();

    public abstract String getName();
}
