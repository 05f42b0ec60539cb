/*
 * Sends a watch command to the remote callback and logs any throwable; onWatchFinished(true) then
 * runs in every case, even with no remote or a failed call.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.remote.ActionCallback;

final class WatchFixChannelTask implements Runnable {

    @Override
    public final void run() {
        try {
            MDLog.e("MoPush-Channel", "ChannelBridge watchFixChannelIdChange");
            ActionCallback watch = AliasStore.bridge.getRemote();
            if (watch != null) {
                watch.call(null, "watch");
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MoPush-Channel", e);
        }
        AliasStore.onWatchFinished(true);
    }
}
