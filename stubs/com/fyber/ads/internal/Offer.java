package com.fyber.ads.internal;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public class Offer {
}
