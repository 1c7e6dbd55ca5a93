/*
 * Runs one freshness check as a task: safeRun hands the result of store.isFresh(key,
 * freshnessTime) to the callback, then calls KeevaStore.onTaskDone.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * storage runnable class
 */
final class CheckFreshRunnable extends SafeRunnable {
    private KeevaStore.BooleanCallback callback;
    private long freshnessTime;
    private String key;
    private KeevaStore store;

    /** Constructor */
    CheckFreshRunnable(KeevaStore store, String key, long freshnessTime, KeevaStore.BooleanCallback callback) {
        this.store = store;
        this.key = key;
        this.freshnessTime = freshnessTime;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        this.callback.onResult(this.store.isFresh(this.key, this.freshnessTime));
        // This runs only after the callback returns; if isFresh or the callback throws,
        // SafeRunnable.run catches and logs it, and onTaskDone is skipped for this task.
        KeevaStore.onTaskDone();
    }
}
