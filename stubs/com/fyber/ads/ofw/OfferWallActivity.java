package com.fyber.ads.ofw;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public class OfferWallActivity {
}
