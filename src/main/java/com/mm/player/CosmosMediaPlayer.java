/*
 * Wraps one underlying ijk VOD player behind the VideoPlayer interface, building and configuring
 * it lazily in open and routing its callbacks back to the caller's listeners. open sends http and
 * https URLs through the local proxy and queues a background cache check whose result lands in
 * cacheSizeByPath; onInfo reads that entry at the first frame and reports playback stats. The int
 * state starts at 1 and is set by the callbacks (2 prepared, 3 and 4 around buffering, 5 first
 * frame, 6 completion), and each change is pushed to the state listener. release hands the player
 * to a background task, so the next open builds a fresh one.
 */
package com.mm.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.galravan.mdlog.MDLog;
import com.mm.player.config.PlaybackOption;
import com.mm.player.log.PlayerEventReporter;

import app.util.StringUtils;
import app.core.util.thread.ThreadScheduler;
import app.util.DebugLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

/**
 * 基于IjkVodMediaPlayer的播放器
 */
final class CosmosMediaPlayer implements VideoPlayer, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListenerWithInfo, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * 拉流渲染第一帧监听
     */
    private VideoPlayer.OnRetryListener renderStartListener;
    /**
     * 真正的播放器
     */
    private IjkVodMediaPlayer mediaPlayer;
    /**
     * 是否开启了硬解
     */
    private boolean mediaCodecEnabled;
    /**
     * 视频资源地址封装
     */
    private Uri dataUri;
    /**
     * 播放器状态监听
     */
    private VideoPlayer.OnStateChangedListener stateListener;
    /**
     * 和播放相关的业务监听
     */
    VideoPlayer.OnVideoSizeListener resolutionListener;
    /**
     * Package-private, like resolutionListener, seekListener and bufferingListener, because the
     * adapter classes read these fields each time a callback fires, so a listener set after open
     * is still used.
     */
    VideoPlayer.OnVideoSizeChangedListener videoSizeListener;
    private VideoPlayer.OnCompletionListener completionListener;
    /**
     * 视频加载成功
     */
    private VideoPlayer.OnPreparedListener preparedListener;
    /**
     * 播放相关的业务监听
     */
    private VideoPlayer.OnErrorListener errorListener;
    VideoPlayer.OnSeekCompleteListener seekListener;
    /**
     * 缓冲开始与结束的监听
     */
    private VideoPlayer.PlaybackCallback bufferStateListener;
    /**
     * 缓冲更新的监听
     */
    VideoPlayer.OnBufferingListener bufferingListener;
    /**
     * 第一帧是否显示
     */
    private boolean firstFrameShown;
    /**
     * 播放状态
     */
    private int state;
    /**
     * 是否首帧渲染
     */
    private boolean firstFrameRendered;
    /**
     * 是否循环播放
     */
    private boolean looping;
    /**
     * Default true; onPrepared starts or pauses according to it.
     */
    private boolean playWhenReady;
    /**
     * Set by seekTo and cleared at the next 702 info event; while set, buffering events are not
     * reported.
     */
    private boolean seeking;
    /**
     * Given by setHeaders and forwarded only to the proxy when open rewrites an http or https URL,
     * so they must be set before open to apply.
     */
    private String referer;
    private String userAgent;

    /**
     * 缓冲开始的时间
     */
    private long bufferStartTime;
    /**
     * Taken from the sid query parameter of the proxied URL and sent with each buffering and
     * first-frame report; open does not reset it when a URL is not proxied, so it keeps the last
     * proxied value.
     */
    private String sessionId;
    /**
     * Cached percent by URI path, written by CacheCheckTask on a scheduler thread and read and
     * removed in collectStats on the callback thread, hence the concurrent map.
     */
    Map<String, Integer> cacheSizeByPath;

    /**
     * Starts in state 1, which isReady treats as not ready, with looping and play-when-ready both
     * on.
     */
    CosmosMediaPlayer() {
        firstFrameRendered = false;
        sessionId = "";
        bufferStartTime = System.currentTimeMillis();
        playWhenReady = true;
        looping = true;
        firstFrameShown = false;
        state = 1;
        referer = "";
        userAgent = "";
        cacheSizeByPath = new ConcurrentHashMap<String, Integer>();
    }

    /**
     * True only once a prepare callback has moved state off 1 and a player exists; after release
     * the null player makes it false again.
     */
    private boolean isReady() {
        if (state == 1) {
            return false;
        } else {
            return mediaPlayer != null;
        }
    }

    /**
     * 采集视频的统计数据用以上报
     */
    private long[] collectStats(Uri uri) {
        // Eleven slots, all zero when the player is not ready. Each try block fails on its own: a
        // missing audio stream zeros only slot 0, while a failure partway through the video block
        // leaves the rest of slots 1 to 4 and 7 to 10 at zero.
        long stats[] = new long[11];
        if (!isReady()) {
            return stats;
        }
        try {
            stats[0] = mediaPlayer.getMediaInfo().mMeta.mAudioStream.mBitrate;
        } catch (Exception ignored) {
        }
        try {
            IjkMediaMeta meta = mediaPlayer.getMediaInfo().mMeta;
            // Slots 1 to 4 hold video bitrate, width, height and the meta's datasize value; slots
            // 7 to 10 hold the cached percent, 1 for hardware decoding or 0, and the fixed values
            // 0 and 1.
            stats[1] = meta.mVideoStream.mBitrate;
            stats[2] = meta.mVideoStream.mWidth;
            stats[3] = meta.mVideoStream.mHeight;
            stats[4] = meta.getInt("datasize");
            // Only the first-frame report passes a URI; buffering reports pass null, skip the
            // lookup, and slot 7 takes whatever isCached the meta already holds.
            if (uri != null) {
                long featureFileCacheSize = 0L;
                if (uri != null) {
                    if (StringUtils.isNotEmpty(uri.getPath())
                            && cacheSizeByPath.containsKey(uri.getPath())) {
                        // The entry is read and then removed, so each open's check is reported
                        // once; if the background check has not finished yet, no entry exists and
                        // 0 is recorded.
                        featureFileCacheSize = cacheSizeByPath.get(uri.getPath());
                        cacheSizeByPath.remove(uri.getPath());
                        MDLog.d("CosmosPlayer", String.format("isCacheExist:%d, path:%s, Map size:%d", featureFileCacheSize, dataUri.getPath(), cacheSizeByPath.size()));
                    } else {
                        MDLog.d("CosmosPlayer", String.format("path:%s is not exit, cacheMap size:%d", dataUri.getPath(), cacheSizeByPath.size()));
                    }
                }
                meta.isCached = (int) featureFileCacheSize;
            }
            stats[7] = meta.isCached;
            stats[8] = mediaCodecEnabled ? 1L : 0L;
            stats[9] = 0L;
            stats[10] = 1;
        } catch (Exception ignored) {
        }
        try {
            // Slot 5 is the first detect entry's timestamp and slot 6 that timestamp plus its
            // firstPacketTime; both stay zero when the array is null or empty.
            pullDetect[] pullDetectStatus = mediaPlayer.getPullDetectStatus();
            if ((pullDetectStatus != null) && (pullDetectStatus.length > 0)) {
                stats[5] = pullDetectStatus[0].timestamp;
                stats[6] = (pullDetectStatus[0].firstPacketTime + pullDetectStatus[0].timestamp);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }
        return stats;
    }

    /**
     * Called after each state assignment in the callbacks.
     */
    private void notifyStateChanged() {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    @Override
    public final void setHeaders(String referer, String ua) {
        this.referer = referer;
        userAgent = ua;
    }

    @Override
    public final void setOnVideoSizeChangedListener(VideoPlayer.OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public final void setSurface(SurfaceTexture surfaceTexture) {
        // A new Surface wraps the texture on each call; with no player yet the texture is dropped
        // rather than stored, so this must follow open.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        }
    }

    @Override
    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public final void setOnVideoSizeListener(VideoPlayer.OnVideoSizeListener listener) {
        resolutionListener = listener;
    }

    @Override
    public final void setOnStateChangedListener(VideoPlayer.OnStateChangedListener listener) {
        stateListener = listener;
    }

    @Override
    public final void setMuted(boolean mute) {
        // Ignored before open; the mute choice is not stored, so it does not carry over to a
        // player built later.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0.0F : 1.0F, mute ? 0.0F : 1.0F);
        }
    }

    @Override
    public final long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public final long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0L;
    }

    /**
     * Builds and configures the player only on the first call after construction or release; later
     * calls reuse it and only set a new data source. Any Throwable while resolving the URL or
     * starting preparation is logged and passed to onError as an unknown error, so callers see it
     * through the same listener and report as player errors.
     */
    @Override
    public final void open(String url, String tag, boolean useHardwareDecoding, String feedId, PlaybackOption... options) {
        // Cleared so an error before the new first frame is reported as happening before
        // rendering.
        firstFrameRendered = false;
        if (mediaPlayer == null) {
            mediaPlayer = new IjkVodMediaPlayer();
            mediaPlayer.setOption(4, "overlay-format", 844318047L);
            mediaPlayer.setOption(1, "timeout", 20000000L);
            mediaPlayer.setOption(4, "framedrop", 12L);
            mediaPlayer.setOption(1, "http-detect-range-support", 0L);
            // The device id, when set, is sent as the user agent option; the referer and user
            // agent from setHeaders reach only the proxy.
            if (!TextUtils.isEmpty(PlayerManager.deviceId)) {
                mediaPlayer.setOption(1, "user_agent", PlayerManager.deviceId);
            }
            mediaPlayer.setOption(2, "skip_loop_filter", 0L);
            mediaPlayer.setOption(4, "ignore-duration-first-video", 1L);
            mediaPlayer.setOption(4, "opensles", 0L);
            // The cache-duration options are set only when the config enables them, with a 3000 ms
            // cache limit and a 3100 ms minimum watch time.
            if (PlayerManager.configParser.isCacheDurationEnabled()) {
                long enableCacheDuration = 0L;
                if (PlayerManager.configParser.isCacheDurationEnabled()) {
                    enableCacheDuration = 1L;
                }
                mediaPlayer.setOption(4, "enable_cache_duration", enableCacheDuration);
                mediaPlayer.setOption(4, "max_cache_duration_inms", 3000L);
                mediaPlayer.setOption(4, "min_watch_time_in_ms", 3100L);
            }
            PlaybackOption[] optionArray;
            // Caller options are applied after the built-in ones, so one with the same category
            // and name is set last; a long value takes precedence over the string value, and null
            // entries are skipped.
            if ((options != null) && (options.length > 0)) {
                optionArray = options;
                int optionCount = optionArray.length;
                int index = 0;
                while (index < optionCount) {
                    PlaybackOption playbackOption = optionArray[index];
                    if (playbackOption != null) {
                        if (playbackOption.getLongValue() != null) {
                            mediaPlayer.setOption(playbackOption.getCategory(), playbackOption.getName(), playbackOption.getLongValue().longValue());
                        } else {
                            mediaPlayer.setOption(playbackOption.getCategory(), playbackOption.getName(), playbackOption.getStringValue());
                        }
                    }
                    index++;
                }
            }
            // Hardware decoding is forced off below API 19, whatever the caller asks;
            // mediaCodecEnabled mirrors the choice for slot 8 of the stats.
            if (Build.VERSION.SDK_INT < 19) {
                mediaPlayer.setMediaCodecEnabled(false);
                mediaCodecEnabled = false;
            } else {
                mediaPlayer.setMediaCodecEnabled(useHardwareDecoding);
                mediaCodecEnabled = useHardwareDecoding;
            }
            mediaPlayer.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            // This object handles error, prepared, completion and info itself; the other four
            // callbacks go through small adapters that forward to the listener fields.
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListenerAdapter(this));
            mediaPlayer.setOnVideoResolutionChangedListener(new VideoResolutionListenerAdapter(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListenerAdapter(this));
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListenerAdapter(this));
        }
        try {
            String playUrl;
            // dataUri keeps the original URL, not the proxied one, so the cache check and every
            // report use the source path.
            Uri uri = Uri.parse(url);
            dataUri = uri;
            PlayerEventReporter.reportPullInit(uri);
            // Only http and https, compared without case, go through the proxy and the cache
            // check; any other scheme, a file URI for example, is played as given.
            boolean isNeedCache = ("https".equalsIgnoreCase(dataUri.getScheme())) || ("http".equalsIgnoreCase(dataUri.getScheme()));
            if (isNeedCache) {
                String cacheKey;
                // An explicit tag wins as the proxy cache key; otherwise the URL path is used, so
                // two URLs differing only in host or query share a key.
                if (!TextUtils.isEmpty(tag)) {
                    cacheKey = tag;
                } else {
                    cacheKey = uri.getPath();
                }
                PlayerManager.getUriCacheResolver();
                // The proxy may return null; setDataSource then gets null and the resulting
                // throwable is reported below.
                playUrl = MediaPreloader.switchPlayUrl(url, cacheKey, feedId, referer, userAgent);
                if (playUrl != null) {
                    Uri playUri = Uri.parse(playUrl);
                    if (playUri != null) {
                        // getQueryParameter yields null when sid is absent, and that value is then
                        // logged and reported as it is.
                        sessionId = playUri.getQueryParameter("sid");
                    } else {
                        sessionId = "";
                    }
                    MDLog.d("CosmosPlayer", "Player SessionID=" + sessionId);
                }
                // Queued on scheduler pool 2 so it runs alongside preparation; its result is read
                // at the first frame if it has finished by then.
                ThreadScheduler.execute(2, new CacheCheckTask(this, dataUri));
            } else {
                playUrl = url;
            }
            mediaPlayer.setDataSource(playUrl);
            // Asynchronous; onPrepared fires later and applies playWhenReady.
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public final boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        // The listener runs before state becomes 6 and before any loop restart.
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
        state = 6;
        notifyStateChanged();
        // Looping is on by default, so unless setLooping(false) was called, playback seeks to 0
        // and starts again.
        if ((mediaPlayer != null) && (looping)) {
            mediaPlayer.seekTo(0L);
            mediaPlayer.start();
        }
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int errType, int errCode, String msg) {
        if (errorListener != null) {
            errorListener.onError(this, errType, errCode, msg);
        }
        // The debug message is logged only while PlayerManager is not initialized, and never for
        // error type -2005.
        if (!PlayerManager.initialized) {
            if (errType != -2005) {
                DebugLogger.log("视频播放出错了" + String.valueOf(errType));
            }
        }
        PlayerEventReporter.reportPullError(dataUri, firstFrameRendered, errType, errCode, msg);
        // Returns true for every error, marking it handled.
        return true;
    }

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        MDLog.e("CosmosPlayer", "what " + what);
        // 701 is handled as buffering start: the time is stored for the matching 702 report and
        // state becomes 3.
        if (701 == what) {
            bufferStartTime = System.currentTimeMillis();
            state = 3;
            // Buffering is reported only after the first frame and outside a seek, so start-up and
            // seek stalls are not counted; the stats pass null so no cache entry is consumed.
            if ((!seeking) && (firstFrameShown)) {
                long[] stats = collectStats(null);
                PlayerEventReporter.reportBufferStart(dataUri, sessionId, stats, mediaPlayer, seeking);
            }
            // The buffer-state callback gets onStop here and onStart on 702.
            if (bufferStateListener != null) {
                bufferStateListener.onStop();
            }
            notifyStateChanged();
        } else if (702 == what) {
            // 702 ends buffering with state 4, and its report carries the time stored at 701.
            state = 4;
            if ((!seeking) && (firstFrameShown)) {
                long[] stats = collectStats(null);
                PlayerEventReporter.reportBufferStop(dataUri, sessionId, stats, mediaPlayer, seeking, bufferStartTime);
            }
            // Clearing seeking after the report check means the buffering a seek causes is skipped
            // and later stalls count again.
            seeking = false;
            if (bufferStateListener != null) {
                bufferStateListener.onStart();
            }
            notifyStateChanged();
        } else if (3 == what) {
            // 3 is handled as the first rendered frame: both first-frame flags are set and state
            // becomes 5 before stats are collected.
            firstFrameRendered = true;
            firstFrameShown = true;
            state = 5;
            // Passing dataUri lets collectStats consume the cached percent that CacheCheckTask
            // stored for this path.
            long[] stats = collectStats(dataUri);
            PlayerEventReporter.reportPullStart(dataUri, sessionId, stats, mediaPlayer);
            if (renderStartListener != null) {
                renderStartListener.onRetry();
            }
            notifyStateChanged();
        }
        return false;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        state = 2;
        notifyStateChanged();
        if (mediaPlayer != null) {
            // A pause() issued while preparing is honoured here by pausing instead of starting.
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public final void pause() {
        applyPlayState(false);
    }

    public final void applyPlayState(boolean healthState) {
        // The wish is recorded even when the player is not ready, so onPrepared applies it later.
        playWhenReady = healthState;
        // An IllegalStateException from start or pause in a wrong player state is ignored; the
        // recorded wish still stands.
        if (isReady()) {
            try {
                if (healthState) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public final void release() {
        if (mediaPlayer != null) {
            // The surface is detached on the caller's thread before the player is handed off; stop
            // and release then run on scheduler pool 3.
            mediaPlayer.setSurface(null);
            IjkVodMediaPlayer playerReleaseTask = mediaPlayer;
            ThreadScheduler.execute(3, new PlayerReleaseTask(playerReleaseTask));
            // Clearing the field makes isReady false and lets the next open build and configure a
            // new player; state, firstFrameShown and the listeners are kept.
            mediaPlayer = null;
        }
    }

    @Override
    public final void resume() {
        applyPlayState(true);
    }

    @Override
    public final void seekTo(long msec) {
        // The flag is set even without a player and stays set until a 702 event arrives,
        // suppressing buffering reports.
        seeking = true;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Variant without a message; it does nothing and returns false, while the four-argument
     * onError does the reporting.
     */
    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int errorType, int errorCode) {
        return false;
    }
}
