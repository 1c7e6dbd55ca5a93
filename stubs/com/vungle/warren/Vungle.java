package com.vungle.warren;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public class Vungle {
}
