/*
 * Runs tasks on one shared thread pool whose threads are daemons.
 */
package com.galravan.photon.im.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background tasks of the IM client (address refresh and the like), on daemon threads.
 */
public final class TaskExecutor {

    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so tasks may run in
     * parallel and in no set order. Daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "photon-im-task");
        t.setDaemon(true);
        return t;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
