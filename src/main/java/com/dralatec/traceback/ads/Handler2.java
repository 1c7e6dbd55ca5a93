package com.dralatec.traceback.ads;

import java.util.List;

/**
 * A handler that an adapter runs on SDK objects.
 */
public interface Handler2 {

    /**
     * @param args the arguments of the call
     * @param sink where the events of listeners that the handler wraps are reported
     * @return the result of the call
     */
    Object handle(List<Object> args, AdEventSink sink);
}
