/*
 * Playback contract: a media player plus the listener interfaces it reports through. VideoView,
 * the shown client, sets the state and size listeners, looping and headers, then calls open,
 * passes a surface once the TextureView's texture is ready, and on reset calls pause then release
 * before dropping the player.
 */
package com.mm.player;

import android.graphics.SurfaceTexture;

import com.mm.player.config.PlaybackOption;

/**
 * 主要负责对播放器的方法等定义【将播放流程抽象出来】
 */
public interface VideoPlayer {
    /**
     * 缓存更新
     */
    interface OnBufferingListener {
        void onBufferingUpdate(VideoPlayer player, int percent);
    }

    /**
     * 播放错误
     */
    interface OnErrorListener {
        boolean onError(VideoPlayer player, int what, int extra, String resolve);
    }

    interface PlaybackCallback {
        void onStart();

        void onStop();
    }

    /**
     * 视频准备完毕
     */
    interface OnPreparedListener {
        void onPrepared(VideoPlayer player);
    }

    /**
     * 播放完毕
     */
    interface OnCompletionListener {
        void onCompletion(VideoPlayer player);
    }

    /**
     * 播放器拖动
     */
    interface OnSeekCompleteListener {
        void onSeekComplete(VideoPlayer player);
    }

    interface OnVideoSizeListener {
        void onVideoSize(VideoPlayer player, int width, int height);
    }

    interface OnVideoSizeChangedListener {
        /**
         * VideoView reads the first two ints as the video size and ignores the last two.
         */
        void onVideoSizeChanged(VideoPlayer player, int videoWidth, int videoHeight, int surfaceWidth, int surfaceHeight);
    }

    /**
     * 播放器状态改变
     */
    interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    interface OnRetryListener {
        void onRetry();
    }

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    /**
     * VideoView passes null instead of an empty cacheFingerprint and may pass null for
     * localCachePath.
     */
    void open(String primaryUrl, String cacheFingerprint, boolean isSegmentCache, String localCachePath, PlaybackOption... playbackOptions);

    /**
     * After release VideoView drops the reference and builds a new player for the next playback.
     */
    void release();

    void resume();

    void seekTo(long position);

    /**
     * VideoView may pass null for either value, for example after play cleared them.
     */
    void setHeaders(String userAgent, String cookie);

    void setLooping(boolean isLoop);

    void setMuted(boolean isMuting);

    void setOnStateChangedListener(VideoPlayer.OnStateChangedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnVideoSizeListener(OnVideoSizeListener listener);

    void setSurface(SurfaceTexture texture);
}
