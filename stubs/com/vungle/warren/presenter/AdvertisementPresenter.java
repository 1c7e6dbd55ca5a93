package com.vungle.warren.presenter;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public class AdvertisementPresenter {
}
