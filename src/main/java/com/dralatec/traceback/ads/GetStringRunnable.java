/*
 * Runs one key lookup as a task: safeRun passes store.getString(key) to the callback's
 * onKeyResult, then calls KeevaStore.onTaskDone, which is skipped when either call throws, since
 * SafeRunnable catches it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * storage runnable class
 */
final class GetStringRunnable extends SafeRunnable {
    private KeevaStore.StringCallback callback;
    private String key;
    private KeevaStore store;

    /** Constructor */
    GetStringRunnable(KeevaStore store, String key, KeevaStore.StringCallback callback) {
        this.store = store;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        this.callback.onKeyResult(this.store.getString(this.key));
        KeevaStore.onTaskDone();
    }
}
