package com.fyber;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public final class Fyber {

    public static final String RELEASE_VERSION_STRING = "0.0.1-stand-in";

    private Fyber() {
    }
}
