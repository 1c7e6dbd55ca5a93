package com.vungle.warren.ui.state;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public interface OptionsState {
}
