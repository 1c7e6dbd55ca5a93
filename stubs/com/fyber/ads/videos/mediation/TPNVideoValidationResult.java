package com.fyber.ads.videos.mediation;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public enum TPNVideoValidationResult {
    AdapterNotIntegrated, NoVideoAvailable, Timeout, NetworkError, DiskError, Error, Success
}
