package com.vungle.warren.model;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public class Report {
}
