// Stand-in for the vendor's closed ijk player API (tv.danmaku.ijk.media.momoplayer.IMediaPlayer):
// only the listener types that com.mm.player registers.
package tv.danmaku.ijk.media.momoplayer;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;

    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }

    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }

    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }

    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }

    interface OnVideoSizeChangedListener { void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen); }

    interface OnVideoResolutionChangedListener { void onVideoResolutionChanged(IMediaPlayer mp, int width, int height); }

    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }

    interface OnErrorListenerWithInfo extends OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra, String info); }

    interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }
}
