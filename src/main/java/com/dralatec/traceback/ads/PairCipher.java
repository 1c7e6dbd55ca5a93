package com.dralatec.traceback.ads;

/**
 * Would decrypt FyberAdapter's hidden strings pairwise. The string tables are not shipped, so this
 * decodes nothing: every call fails.
 */
final class PairCipher {

    private PairCipher() {
    }

    static void decrypt(char[] pair, char key0, char key1, char key2, char key3) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }
}
