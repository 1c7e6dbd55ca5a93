package com.dralatec.traceback.ads;

/**
 * Would be the grid of FyberAdapter's hidden strings. The string tables are not shipped, so this
 * decodes nothing: every call fails.
 */
final class CipherGrid {

    private CipherGrid() {
    }

    static int rowOf(char c, char key) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }

    static int columnOf(char c, char key) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }

    static int next(int index, char key) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }

    static int cellAt(int row, int column, char key) {
        throw new UnsupportedOperationException("the string tables are not shipped");
    }
}
