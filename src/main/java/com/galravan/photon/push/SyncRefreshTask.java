/*
 * Runnable that resets the session owning the given connection, the same work as
 * KeepAliveRefreshTask.
 */
package com.galravan.photon.push;

/**
 * 重置连接
 */
final class SyncRefreshTask implements Runnable {

    private PushConnection host;

    SyncRefreshTask(PushConnection host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.session.resetSession();
    }
}
