package com.fyber.currency;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public interface VirtualCurrencyResponse {

    double getDeltaOfCoins();

    String getCurrencyId();

    String getCurrencyName();
}
