package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.Arrays;
import java.util.Map;

/**
 * Base of the ad SDK adapters: resolves the SDK's classes, runs handlers on SDK objects
 * and reports the events of the wrapped SDK listeners.
 */
public abstract class AdapterBase {

    private final String name;
    private final IAgent agent;
    private final ReflectionHelper helper = new ReflectionHelper();

    AdapterBase(String name, IAgent agent) {
        this.name = name;
        this.agent = agent;
    }

    /**
     * @return the SDK class of that name, or null when it is none of the SDK's
     */
    abstract Class resolveClass(String className);

    /**
     * @return the handlers, by name, that run on SDK objects
     */
    abstract Map<String, Handler2> getHandlers();

    /**
     * @return the version of the SDK
     */
    public abstract String getVersion();

    /**
     * @return the name of the adapter's SDK
     */
    public String getName() {
        return name;
    }

    final ReflectionHelper getHelper() {
        return helper;
    }

    /**
     * Hands the SDK name that was found to the agent.
     */
    final void register(String sdkName) {
        agent.registerSdk(sdkName);
    }

    /**
     * Reports an event of a wrapped listener to the sink.
     */
    final void dispatch(ForwardingListener listener, AdEventSink sink, String event, Object... args) {
        sink.onEvent(event, Arrays.asList(args), listener);
    }
}
