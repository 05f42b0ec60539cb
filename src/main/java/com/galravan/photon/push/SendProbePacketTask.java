/*
 * Asks the remote callback to send a probe packet when one is connected; any exception from the
 * call is swallowed and the task ends quietly.
 */
package com.galravan.photon.push;

import com.galravan.photon.push.remote.ActionCallback;

// 发送探测包
final class SendProbePacketTask implements Runnable {

    SendProbePacketTask() {
    }

    @Override
    public final void run() {
        try {
            ActionCallback watch = AliasStore.bridge.getRemote();
            if (watch != null) {
                watch.call(null, "send_probe_packet");
            }
        } catch (Exception e) {}
    }
}
