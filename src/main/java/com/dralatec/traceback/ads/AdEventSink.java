package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Receives the events of the wrapped SDK listeners; handed in by the caller with each handler call.
 */
public interface AdEventSink {

    /**
     * @param event    the name of the event
     * @param args     the arguments that the SDK passed
     * @param listener the wrapper that reported the event
     */
    void onEvent(String event, List<Object> args, ForwardingListener listener);
}
