/*
 * Background task posted by removeKeyAsync. On the worker thread it deletes the key through the
 * synchronous removeKey and then calls onTaskDone.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * storage runnable class
 */
final class RemoveKeyRunnable extends SafeRunnable {
    private KeevaStore.JsonCallback callback;
    private String key;
    private KeevaStore store;

    /** Constructor */
    RemoveKeyRunnable(KeevaStore store, String key) {
        this.store = store;
        this.key = key;
        this.callback = null;
    }

    @Override
    public final void safeRun() {
        this.store.removeKey(this.key);
        KeevaStore.onTaskDone();
    }
}
