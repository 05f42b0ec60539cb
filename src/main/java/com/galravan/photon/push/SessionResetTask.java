/*
 * Runnable that resets the session it was built with.
 */
package com.galravan.photon.push;

/**
 * 重置连接
 */
final class SessionResetTask implements Runnable {

    private PushSession host;

    SessionResetTask(PushSession host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.resetSession();
    }
}
