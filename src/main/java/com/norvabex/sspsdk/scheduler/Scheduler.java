package com.norvabex.sspsdk.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A thread pool whose subclass sets the pool values in init(); built on the first execute. */
public abstract class Scheduler {
    protected static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    protected int corePoolSize = 1;
    protected int maximumPoolSize = 1;
    protected long keepAliveTime = 30;
    protected boolean allowCoreTimeout = true;
    protected ThreadFactory threadFactory = new NamedThreadFactory("scheduler");
    protected RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.AbortPolicy();
    protected BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private ThreadPoolExecutor executor;

    public abstract void init();

    public synchronized void execute(Runnable runnable) {
        if (executor == null) {
            init();
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                    TimeUnit.SECONDS, workQueue, threadFactory, rejectedHandler);
            executor.allowCoreThreadTimeOut(allowCoreTimeout && keepAliveTime > 0);
        }
        executor.execute(runnable);
    }
}
