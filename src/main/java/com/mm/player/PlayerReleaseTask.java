/*
 * Stops and releases one player off the calling thread, as CosmosMediaPlayer.release queues it; a
 * stop failure from a bad state is ignored so release still runs, and release errors are logged.
 */
package com.mm.player;

import com.galravan.mdlog.MDLog;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

final class PlayerReleaseTask implements Runnable {

    final IjkVodMediaPlayer player;

    PlayerReleaseTask(IjkVodMediaPlayer ijkVodMediaPlayer) {
        player = ijkVodMediaPlayer;
    }

    @Override
    public final void run() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            try {
                player.release();
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }
}
