package com.dralatec.traceback.ads;

/**
 * Would mix the state that decodes VungleBridge's hidden callback strings. The string tables are not
 * shipped, so this decodes nothing: every call fails.
 */
final class CharMixer {

    private CharMixer() {
    }

    static void mix(char[] state, char[] counter, int index) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }
}
