/*
 * Buffers observed items in an unbounded blocking deque and runs a dedicated, named worker thread
 * that executes the subclass's loop to consume them. onObserve is the producer side and may be
 * called from any thread. The constructor starts the thread. setObservable(false) interrupts it,
 * and setObservable(true) starts a new one if none is running. Queued items stay in the deque
 * across a stop, so a restarted thread picks them up.
 */
package com.galravan.radar.core.observer;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class QueueObserver<D> extends BaseObserver<D> {

    /**
     * No capacity bound, so put() does not wait for space and items pile up while the consumer is
     * stopped.
     */
    public LinkedBlockingDeque<D> cacheQueue = new LinkedBlockingDeque<>();
    public Thread mThread;

    public QueueObserver() {
        start();
    }

    private void start() {
        RadarDebugger.d("开启消费线程，已经缓存数据 count=" + cacheQueue.size());
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        });
        // Example: a subclass named Foo gets a thread named "Radar-Foo-Thread".
        mThread.setName("Radar-" + getClass().getSimpleName() + "-Thread");
        mThread.start();
    }

    public int cacheSize() {
        return cacheQueue.size();
    }

    @Override
    public void onObserve(D data) {
        try {
            // If the caller's thread is interrupted here, the item is not queued; the exception is
            // only logged.
            cacheQueue.put(data);
            RadarDebugger.d("缓存日志 " + cacheQueue.size() + "  observable " + isObservable());
        } catch (InterruptedException e) {
            RadarDebugger.e(e);
        }
    }

    @Override
    public void setObservable(boolean enable) {
        super.setObservable(enable);
        // Disabling relies on loop() returning when interrupted; the reference is dropped so a
        // later enable starts a fresh thread.
        if (!enable) {
            try {
                if (mThread != null) {
                    mThread.interrupt();
                    mThread = null;
                }
            } catch (Exception e) {
                RadarDebugger.e(e);
            }
        } else {
            // A new thread is started only when none exists or the previous one has ended, so
            // repeated enables do not create duplicates.
            if (mThread == null || !mThread.isAlive()) {
                start();
            }
        }
    }

    /**
     * Runs on the worker thread; it must take from cacheQueue and return once interrupted or no
     * longer observable.
     */
    public abstract void loop();
}
