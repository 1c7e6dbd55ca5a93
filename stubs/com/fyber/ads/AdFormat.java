package com.fyber.ads;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public enum AdFormat {
    OFFER_WALL, REWARDED_VIDEO, INTERSTITIAL, BANNER, UNKNOWN
}
