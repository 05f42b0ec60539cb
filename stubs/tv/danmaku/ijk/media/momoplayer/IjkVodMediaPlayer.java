// Stand-in for the vendor's closed ijk player core (native decoder and renderer, not available here).
// It decodes nothing: it probes the source with MediaMetadataRetriever, then reports prepared,
// first frame, seek and completion on the main thread on a clock, or an error when the source
// can't be opened, as the real core's listeners expect.
package tv.danmaku.ijk.media.momoplayer;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.util.HashMap;

import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;

public class IjkVodMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IjkMediaInfo mediaInfo = new IjkMediaInfo();
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnVideoResolutionChangedListener resolutionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrameShown;
    private long duration;
    private long position;
    private long startedAt;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) completionListener.onCompletion(IjkVodMediaPlayer.this);
        }
    };

    /**
     * This and the three setters below ignore what they are given and store nothing, unlike the
     * real core, which passes its options on to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setAvOption(AvFormatOption_HttpDetectRangeSupport option) {
    }

    public void setMediaCodecEnabled(boolean enabled) {
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListener = l; }

    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener l) { resolutionListener = l; }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { bufferingListener = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekListener = l; }

    public void setDataSource(String path) {
        if (path == null) throw new IllegalArgumentException("data source is null");
        dataSource = path;
    }

    public void prepareAsync() {
        // The probe is posted to the main looper, so it runs on the main thread, and for an http
        // or https source MediaMetadataRetriever reads over the network there; the real core
        // prepares on its own thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                probe();
            }
        });
    }

    private void probe() {
        Uri uri = Uri.parse(dataSource);
        boolean remote = "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(dataSource, new HashMap<String, String>());
            } else {
                String path = "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : dataSource;
                if (!new File(path).isFile()) throw new IllegalStateException("no such file: " + path);
                retriever.setDataSource(path);
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mediaInfo.mMeta.mVideoStream.mWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mediaInfo.mMeta.mVideoStream.mHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            mediaInfo.mMeta.mVideoStream.mBitrate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            if (errorListener instanceof OnErrorListenerWithInfo) {
                ((OnErrorListenerWithInfo) errorListener).onError(this, MEDIA_ERROR_IO, 0, String.valueOf(e.getMessage()));
            } else if (errorListener != null) {
                errorListener.onError(this, MEDIA_ERROR_IO, 0);
            }
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        prepared = true;
        int w = mediaInfo.mMeta.mVideoStream.mWidth, h = mediaInfo.mMeta.mVideoStream.mHeight;
        if (w > 0 && h > 0) {
            if (sizeListener != null) sizeListener.onVideoSizeChanged(this, w, h, 1, 1);
            if (resolutionListener != null) resolutionListener.onVideoResolutionChanged(this, w, h);
        }
        if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, 100);
        if (preparedListener != null) preparedListener.onPrepared(this);
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) infoListener.onInfo(IjkVodMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) handler.postDelayed(completion, Math.max(0, duration - position));
    }

    public void pause() {
        if (playing) position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    /**
     * Stopping here only pauses: the position and the prepared flag stay, so start() resumes
     * playback. The real player instead leaves stop in a state that needs a new prepare.
     */
    public void stop() {
        pause();
    }

    public void release() {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekListener != null) seekListener.onSeekComplete(IjkVodMediaPlayer.this);
            }
        });
    }

    public boolean isPlaying() { return playing; }

    public long getCurrentPosition() {
        long p = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    public long getDuration() { return duration; }

    /**
     * Ignored: no audio is produced, so the volume changes nothing, unlike the real player, where
     * it sets the output level.
     */
    public void setVolume(float left, float right) {
    }

    /**
     * Ignored: nothing is ever drawn on the surface, whereas the real player renders its video
     * frames onto it.
     */
    public void setSurface(Surface surface) {
    }

    public IjkMediaInfo getMediaInfo() { return mediaInfo; }

    public pullDetect[] getPullDetectStatus() { return new pullDetect[0]; }

    public long getVideoDuration() { return duration; }

    public long getAudioDuration() { return duration; }

    // Network and decoder statistics: the stand-in measures none of them.
    public long getTcpConnectCost() { return 0; }
    public long getFindStreamInfoCost() { return 0; }
    public long getFirstVideoPacketCost() { return 0; }
    public long getFirstVideoFrameCost() { return 0; }
    public long getFirstVideoRenderCost() { return 0; }
    public long getFirstAudioPacketCost() { return 0; }
    public long getFirstAudioFrameCost() { return 0; }
    public long getFirstAudioRenderCost() { return 0; }
    public long getRecvBytes() { return 0; }
    public long getAudioRecvBytes() { return 0; }
    public long getVideoRecvBytes() { return 0; }
    public long getVideoCachedDuration() { return 0; }
    public long getAudioCachedDuration() { return 0; }
    public long getVideoCachedBytes() { return 0; }
    public long getAudioCachedBytes() { return 0; }
    public int getVideoCodecID() { return 0; }
    public int getAudioCodecID() { return 0; }
    public int getVideoCodecLevel() { return 0; }
    public int getVideoCodecProfile() { return 0; }
    public long getVideoMediaCodecCost() { return 0; }
    public long getVideoFFPlayCost() { return 0; }
}
