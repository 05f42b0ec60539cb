/*
 * Passes resolution changes to the owner's resolutionListener as onVideoSize, with the owner,
 * width and height; the field is read per callback, and a null listener drops the event.
 */
package com.mm.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

final class VideoResolutionListenerAdapter implements IMediaPlayer.OnVideoResolutionChangedListener {

    final CosmosMediaPlayer owner;

    VideoResolutionListenerAdapter(CosmosMediaPlayer cosmosMediaPlayer) {
        owner = cosmosMediaPlayer;
    }

    @Override
    public final void onVideoResolutionChanged(IMediaPlayer iMediaPlayer, final int width, final int height) {
        if (owner.resolutionListener != null)
            owner.resolutionListener.onVideoSize(owner, width, height);
    }
}
