/*
 * A later init replaces the directory, but values already loaded stay in memory.
 */
package app.lib.store;

/**
 * Sets the directory where PINGLifecycleCacheManager keeps its values.
 */
public class PINGLoger {
    static String storageDir;

    public static void init(String dir) {
        storageDir = dir;
    }
}
