/*
 * Keeps one cached pool for each type number and runs every task on the pool of its type.
 */
package app.core.util.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, one cached pool per task type. */
public class ThreadScheduler {
    private static final Map<Integer, ExecutorService> pools = new ConcurrentHashMap<>();

    public static void execute(int type, Runnable runnable) {
        // computeIfAbsent makes each type's pool once, even when first calls race.
        pools.computeIfAbsent(type, t -> Executors.newCachedThreadPool()).execute(runnable);
    }
}
