package com.vungle.warren.ui.contract;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public interface AdContract {

    interface AdView {
    }

    interface AdvertisementPresenter {

        interface EventListener {
        }
    }
}
