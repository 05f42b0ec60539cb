/*
 * Runnable that, when run, tells the given session's connection to disconnect.
 */
package com.galravan.photon.push;

/**
 * 断开连接task
 */
final class DisconnectTask implements Runnable {

    private PushSession host;

    DisconnectTask(PushSession host) {
        this.host = host;
    }

    @Override
    final public void run() {
        this.host.connection.disconnect();
    }
}
