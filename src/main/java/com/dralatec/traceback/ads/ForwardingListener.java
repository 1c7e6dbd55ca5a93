package com.dralatec.traceback.ads;

/**
 * A wrapper of an SDK listener that reports each event, then forwards it.
 */
public interface ForwardingListener {

    /**
     * @return the wrapped listener
     */
    Object getDelegate();
}
