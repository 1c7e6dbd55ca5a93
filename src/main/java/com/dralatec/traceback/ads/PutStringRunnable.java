/*
 * Background task that putStringAsync posts to KeevaStore's worker handler. On that thread,
 * safeRun stores the pair through the synchronous putString and then calls onTaskDone for the
 * counter update.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * storage runnable class
 */
final class PutStringRunnable extends SafeRunnable {
    private KeevaStore.JsonCallback callback;
    private String key;
    private KeevaStore store;
    private String value;

    /**
     * Constructor
     */
    PutStringRunnable(KeevaStore store, String key, String value) {
        this.store = store;
        this.key = key;
        this.value = value;
        this.callback = null;
    }

    @Override
    public final void safeRun() {
        this.store.putString(this.key, this.value);
        KeevaStore.onTaskDone();
    }
}
