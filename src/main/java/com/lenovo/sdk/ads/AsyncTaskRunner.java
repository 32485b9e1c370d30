package com.lenovo.sdk.ads;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a shared pool, in submission order. */
class AsyncTaskRunner implements Executor {
    private static final Executor POOL = Executors.newCachedThreadPool();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;
    final ReleaseHandle handle = new ReleaseHandle();

    class ReleaseHandle {
        void scheduleNext() {
            synchronized (AsyncTaskRunner.this) {
                if ((active = tasks.poll()) != null) {
                    POOL.execute(active);
                }
            }
        }
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.offer(new ReleasingRunnable(handle, task));
        if (active == null) {
            handle.scheduleNext();
        }
    }
}
