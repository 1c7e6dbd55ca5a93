package com.fyber.mediation;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public interface MediationUserActivityListener {

    boolean notifyOnBackPressed();

    void notifyOnUserLeft();
}
