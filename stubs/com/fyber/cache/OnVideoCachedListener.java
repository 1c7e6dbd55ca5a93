package com.fyber.cache;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public interface OnVideoCachedListener {
}
