package com.dralatec.traceback;

/**
 * The agent that the caller hands to the ad adapters; it is told the name of each SDK that is found.
 */
public interface IAgent {

    /**
     * @param sdkName the name (with version) of an SDK found in the app, or null when none was found
     */
    void registerSdk(String sdkName);
}
