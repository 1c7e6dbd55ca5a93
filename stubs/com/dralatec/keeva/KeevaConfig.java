package com.dralatec.keeva;

/**
 * Stand-in for the Keeva library's settings.
 */
public final class KeevaConfig {

    /** Whether Keeva logs for debugging. */
    public static boolean logDebug;

    private KeevaConfig() {
    }
}
