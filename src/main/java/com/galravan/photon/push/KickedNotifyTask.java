/*
 * Runnable queued after a kicked status; it resets the receiver's session, then reports 409 to the
 * session listener if one is set.
 */
package com.galravan.photon.push;

/**
 * notify upper layer如果被踢
 */
final class KickedNotifyTask implements Runnable {

    private SessionPacketReceiver host;

    KickedNotifyTask(SessionPacketReceiver host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.pushSession.resetSession();
        if (this.host.pushSession.listener != null) {
            this.host.pushSession.listener.onStatus(409);
        }
    }
}
