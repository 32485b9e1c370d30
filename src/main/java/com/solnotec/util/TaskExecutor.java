package com.solnotec.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background pool for the SDK's network and file work. */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
