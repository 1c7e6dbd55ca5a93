package com.dralatec.traceback;

/**
 * Logging switches of traceback.
 */
public final class LogUtils {

    /** Whether debug logging is on. */
    public static boolean logDebug;

    private LogUtils() {
    }
}
