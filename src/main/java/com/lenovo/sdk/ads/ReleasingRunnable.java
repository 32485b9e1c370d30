/*
 * Runs a wrapped task and then always asks the release handle to schedule the next one, even when
 * the task throws.
 */
package com.lenovo.sdk.ads;

class ReleasingRunnable implements Runnable {
    final AsyncTaskRunner.ReleaseHandle releaser;
    final Runnable task;

    ReleasingRunnable(AsyncTaskRunner.ReleaseHandle releaser, Runnable task) {
        this.releaser = releaser;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            this.releaser.scheduleNext();
        }
    }
}
