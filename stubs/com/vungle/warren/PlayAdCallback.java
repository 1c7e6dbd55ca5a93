package com.vungle.warren;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public interface PlayAdCallback {

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onError(String placementId, Throwable throwable);
}
