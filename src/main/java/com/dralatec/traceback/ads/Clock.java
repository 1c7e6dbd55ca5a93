package com.dralatec.traceback.ads;

/**
 * The time of KeevaStore's timestamps.
 */
final class Clock {

    private Clock() {
    }

    /**
     * @return the current time in milliseconds
     */
    static long now() {
        return System.currentTimeMillis();
    }
}
