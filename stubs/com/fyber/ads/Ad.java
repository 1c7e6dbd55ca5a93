package com.fyber.ads;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public interface Ad {

    AdFormat getAdFormat();

    String getPlacementId();

    boolean canStart();
}
