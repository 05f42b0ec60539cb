/*
 * Runnable queued by the packet receiver on a reset status; it resets the receiver's session.
 */
package com.galravan.photon.push;

/**
 * reset连接
 */
final class ResetSessionTask implements Runnable {

    private SessionPacketReceiver host;

    ResetSessionTask(SessionPacketReceiver host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.pushSession.resetSession();
    }
}
