/*
 * Runs one prefix lookup as a task: safeRun passes store.getAll(prefix) to the callback's
 * onMapResult, then calls KeevaStore.onTaskDone, which is skipped when either call throws, since
 * SafeRunnable catches it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * storage runnable class
 */
final class GetAllRunnable extends SafeRunnable {
    private KeevaStore.MapCallback callback;
    private String prefix;
    private KeevaStore store;

    /** Constructor */
    GetAllRunnable(KeevaStore store, String prefix, KeevaStore.MapCallback callback) {
        this.store = store;
        this.prefix = prefix;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        this.callback.onMapResult(this.store.getAll(this.prefix));
        KeevaStore.onTaskDone();
    }
}
