package com.vungle.warren.network;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public class VungleApiClient {

    /** The SDK's name and version. */
    static final String HEADER_UA = "VungleWarren/0.0.2-stand-in";
}
