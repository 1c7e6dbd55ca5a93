package com.dralatec.traceback;

import android.util.Log;

/**
 * A runnable that never lets what its work throws escape: it is caught and logged.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable thrown) {
            Log.e(getClass().getSimpleName(), "task failed", thrown);
        }
    }

    /**
     * The work of the runnable.
     */
    public abstract void safeRun();
}
