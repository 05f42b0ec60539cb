/*
 * Forwards the player's buffering percent to the owner's bufferingListener, read at each callback,
 * passing the owner instead of the raw player; with no listener the update is dropped.
 */
package com.mm.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

final class BufferingListenerAdapter implements IMediaPlayer.OnBufferingUpdateListener {

    final CosmosMediaPlayer owner;

    BufferingListenerAdapter(CosmosMediaPlayer cosmosMediaPlayer) {
        owner = cosmosMediaPlayer;
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (owner.bufferingListener != null)
            owner.bufferingListener.onBufferingUpdate(owner, percent);
    }
}
