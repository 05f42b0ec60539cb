/*
 * Forwards seek completion to the owner's seekListener, read when the callback fires, passing the
 * owner in place of the raw player; with no listener nothing happens.
 */
package com.mm.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

final class SeekCompleteListenerAdapter implements IMediaPlayer.OnSeekCompleteListener {


    final CosmosMediaPlayer owner;

    SeekCompleteListenerAdapter(CosmosMediaPlayer cosmosMediaPlayer) {
        owner = cosmosMediaPlayer;
    }

    @Override
    public final void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (owner.seekListener != null)
            owner.seekListener.onSeekComplete(owner);
    }
}
