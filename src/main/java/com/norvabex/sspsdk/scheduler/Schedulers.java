/*
 * Hands out six process-wide executors, each built lazily by its own holder class the first time
 * its accessor is called, so a pool nobody asks for is never created. Each Scheduler subclass sets
 * its pool shape in init: core and maximum thread counts and a thread factory, and for some a
 * rejection policy, a bounded queue or keep-alive settings. MainThread is separate and posts a
 * runnable to the Android main looper.
 */
package com.norvabex.sspsdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class Schedulers {
    public static Scheduler computation() {
        return ComputationHolder.instance;
    }
    public static Scheduler io() {
        return IoHolder.instance;
    }
    public static Scheduler tracking() {
        return TrackingHolder.instance;
    }
    public static Scheduler single() {
        return SingleHolder.instance;
    }
    public static Scheduler player() {
        return PlayerHolder.instance;
    }
    public static MainThread mainThread() {
        return MainThreadHolder.instance;
    }

    /**
     * JVM class initialization runs each holder's static initializer once, on first access, which
     * makes these singletons lazy and thread-safe without any locking here.
     */
    private static final class PlayerHolder {
        static final Scheduler instance = new PlayerScheduler();
    }

    private static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }

    private static final class TrackingHolder {
        static final Scheduler instance = new TrackingScheduler();
    }

    private static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    private static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    private static final class MainThreadHolder {
        static final MainThread instance = new MainThread();
    }

    private static final class ComputationScheduler extends Scheduler {
        @Override
        public void init() {
            // With 8 CPUs this gives 4 core threads and at most 9.
            corePoolSize = Math.min(CPU_COUNT, 4);
            maximumPoolSize = CPU_COUNT + 1;
            threadFactory = new NamedThreadFactory("computation scheduler", 10);
            // When a task is rejected, the oldest waiting task is dropped and the new one retried
            // instead of an exception being thrown.
            rejectedHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
        }
    }

    private static final class IoScheduler extends Scheduler {
        @Override
        public void init() {
            corePoolSize = Math.min(CPU_COUNT, 4);
            // With 8 CPUs: 4 core threads and at most 17, a wider ceiling than the computation
            // pool.
            maximumPoolSize = CPU_COUNT * 2 + 1;
            threadFactory = new NamedThreadFactory("io scheduler", 10);
        }
    }

    private static final class TrackingScheduler extends Scheduler {
        @Override
        public void init() {
            corePoolSize = 2;
            maximumPoolSize = CPU_COUNT * 2 + 1;
            threadFactory = new NamedThreadFactory("tracking scheduler");
        }
    }

    private static class SingleScheduler extends Scheduler {
        @Override
        public void init() {
            // One thread that never times out, so tasks submitted here run one at a time.
            corePoolSize = 1;
            maximumPoolSize = 1;
            keepAliveTime = 0;
            threadFactory = new NamedThreadFactory("single scheduler");
            allowCoreTimeout = false;
        }
    }

    private static final class PlayerScheduler extends SingleScheduler {
        @Override
        public void init() {
            // The base single-thread settings come first so the lines below can replace its thread
            // factory and add a queue and a policy.
            super.init();
            // Caps waiting tasks at 128 (2^7); with the discard-oldest policy, a backlog sheds its
            // oldest entries rather than growing without bound.
            workQueue = new LinkedBlockingQueue<>((int)Math.pow(2, 7));
            threadFactory = new NamedThreadFactory("ssp_player scheduler");;
            rejectedHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
        }
    }

    public static final class MainThread {
        /**
         * Builds a new main-looper Handler on each call; any exception is swallowed, so callers
         * get no signal when the runnable was not posted.
         */
        public static void post(@NonNull Runnable runnable) {
            try {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(runnable);
            } catch (Exception e) {
                // posting is best effort
            }
        }
    }
}
