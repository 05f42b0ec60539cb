/*
 * Runnable that resets the session owning the given connection, reached through the connection's
 * session field.
 */
package com.galravan.photon.push;

/**
 * 重置连接
 */
final class KeepAliveRefreshTask implements Runnable {

    private PushConnection host;

    KeepAliveRefreshTask(PushConnection host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.session.resetSession();
    }
}
