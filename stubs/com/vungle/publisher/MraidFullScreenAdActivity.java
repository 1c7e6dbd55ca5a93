package com.vungle.publisher;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public class MraidFullScreenAdActivity {
}
