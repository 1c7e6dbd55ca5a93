package com.dralatec.traceback.ads;

/**
 * Would decode the hidden string tables of KeevaStore and VungleBridge. The string tables are not
 * shipped, so this decodes nothing: every call fails.
 */
final class CharStringDecoder {

    private CharStringDecoder() {
    }

    static char[] decode(long key, char[] data) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }
}
