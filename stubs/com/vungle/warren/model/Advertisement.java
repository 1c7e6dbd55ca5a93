package com.vungle.warren.model;

import java.util.Map;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public interface Advertisement {

    String getAdMarketId();

    String getCampaign();

    Map<String, String> getDownloadableUrls();
}
