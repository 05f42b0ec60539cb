/*
 * Relays all four size values unchanged to the owner's videoSizeListener, checked per callback,
 * and passes the owner rather than the underlying player.
 */
package com.mm.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

final class VideoSizeListenerAdapter implements IMediaPlayer.OnVideoSizeChangedListener {

    final CosmosMediaPlayer owner;

    VideoSizeListenerAdapter(CosmosMediaPlayer videoSizeListener) {
        owner = videoSizeListener;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sizeX, int sizeY) {
        if (owner.videoSizeListener != null) {
            owner.videoSizeListener.onVideoSizeChanged(owner, width, height, sizeX, sizeY);
        }
    }
}
