package com.vungle.publisher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public class VunglePub {

    /** The SDK's name and version. */
    public static final String VERSION = "VunglePub/0.0.1-stand-in";

    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> eventListeners = new ArrayList<>();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void addEventListeners(EventListener... listeners) {
        eventListeners.addAll(Arrays.asList(listeners));
    }
}
