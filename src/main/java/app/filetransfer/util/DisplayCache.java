package app.filetransfer.util;

/** Screen height, looked up once for the position of the custom toast. */
final class DisplayCache {
    static int fragment;

    private DisplayCache() {
    }
}
