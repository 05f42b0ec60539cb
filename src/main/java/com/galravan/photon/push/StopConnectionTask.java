/*
 * Runnable that stops the session connection's sync and then its keep-alive, in that order.
 */
package com.galravan.photon.push;

/**
 * 停止连接task
 */
final class StopConnectionTask implements Runnable {

    private PushSession host;

    StopConnectionTask(PushSession host) {
        this.host = host;
    }

    @Override
    final public void run() {
        this.host.connection.stopSync();
        this.host.connection.stopKeepAlive();
    }
}
