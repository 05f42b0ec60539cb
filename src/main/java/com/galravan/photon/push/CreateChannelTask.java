/*
 * Logs the request, then leaves channel creation entirely to AliasStore.createChannel.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;

final class CreateChannelTask implements Runnable {
    @Override
    public final void run() {
        MDLog.i("MoPush-Channel", "createChannel");
        AliasStore.createChannel();
    }
}
