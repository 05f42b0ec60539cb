/*
 * Frame layout that shows a cover image until the first video frame is drawn, then shows video on
 * a TextureView placed beneath the cover. Each playback start tears down any earlier player,
 * builds a new CosmosMediaPlayer and TextureView, wires listeners, looping and headers, then opens
 * the URL. The player gets its output surface when the TextureView's SurfaceTexture becomes
 * available. Size reports from the player set a transform matrix picked by scaleType, which also
 * sets the cover's scale type. stop releases player and surface and shows the cover again.
 */
package com.mm.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;
import com.mm.player.config.PlaybackOption;
import com.mm.player.scale.ScaleHelper;
import com.mm.player.scale.ViewSize;

public class VideoView extends FrameLayout implements VideoPlayer.OnVideoSizeChangedListener, VideoPlayer.OnVideoSizeListener {
    private ImageView coverView;
    /**
     * Mirrors the cover's visibility, so the per-frame update callback calls hideCover only once
     * per playback.
     */
    private boolean coverVisible = true;
    private VideoPlayer player;
    private int scaleType;
    /**
     * Owned by this view rather than the TextureView: onSurfaceTextureDestroyed returns false and
     * releaseSurfaceTexture frees it.
     */
    private SurfaceTexture surfaceTexture;
    private TextureView textureView;
    private VideoPlayer.OnStateChangedListener stateListener;
    /**
     * Last size the matrix was built for; resetPlayer sets it to 0 so the first report of a new
     * playback is applied even when the size repeats.
     */
    private int videoWidth;
    private int videoHeight;
    String userAgent = null;
    String cookie = null;
    private boolean loopPlay = true; //播放器添加循环播放功能

    public VideoView(Context context) {
        super(context);
        initCoverView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverView();
    }

    //影藏覆盖层 改变状态
    private void hideCover() {
        coverView.setVisibility(View.GONE);
        coverVisible = false;
    }

    /**
     * VideoView 在 xml 中加载后只会加载 CoverView, 调用 play() 后才会动态的加载 TextureView
     * 考虑到 TextureView 会遮盖 CoverView, 我们将 TextureView 放置到最底部防止遮盖
     */
    private void initTextureView() {
        //创建一个 TextureView 对象，利用它显示视频
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //添加监听器 主要用作“可见性”
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            /**
             * 当 SurfaceTexture 可用时，将其设置为播放器的输出面
             */
            @Override
            public final void onSurfaceTextureAvailable(SurfaceTexture sftTexture, int width, int height) {

                //surfaceTexture用作显示缓冲，再显示到TextureView
                if (surfaceTexture != null) {
                    // When a texture is already held and the TextureView offers a different one,
                    // the held texture is put back so the player keeps drawing to the surface it
                    // was given.
                    if (textureView.getSurfaceTexture() != surfaceTexture) {
                        textureView.setSurfaceTexture(surfaceTexture);
                    }
                } else {
                    // First availability: keep the texture and hand it to the player as output.
                    surfaceTexture = sftTexture;
                    player.setSurface(sftTexture);
                }
            }

            // Size changes are ignored; the transform is recomputed only when the player reports a
            // new video size.
            public final void onSurfaceTextureSizeChanged(SurfaceTexture sftTexture, int width, int height) {
            }

            @Override
            public final boolean onSurfaceTextureDestroyed(SurfaceTexture sftTexture) {
                // Returning false stops the TextureView from releasing the texture, leaving
                // release to resetPlayer.
                return false;
            }

            /**
             * 当 SurfaceTexture 更新画面时，移除封面
             */
            public final void onSurfaceTextureUpdated(SurfaceTexture sftTexture) {
                // The first drawn frame hides the cover, so it stays until real video is visible.
                if (coverVisible) {
                    hideCover();
                }
            }
        });

        //若第0个子View不是textureView，则将其加到最底层
        if (getChildAt(0) != textureView) {
            addView(textureView, 0);
        }
    }

    private void initCoverView() {
        //初始化一个ImageView对象
        coverView = new ImageView(getContext());
        //设置coverView比例为fit_center 该类型下显示图片自适应
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //布局填充类型 实际上要和父类一致才行
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverView);
    }

    /**
     * Only stop passes true; a restart from startPlayback leaves the cover hidden if it already
     * was. The player is paused and released before the TextureView is removed and the texture
     * freed.
     */
    private void resetPlayer(boolean isStop) {
        videoWidth = 0; //重置宽度
        videoHeight = 0; //重置高度
        if (isStop) showCover(); //显示图片覆盖层
        if (player != null) {
            player.pause();
            player.release();
            player = null;
        }
        removeView(textureView); //释放TextureView
        releaseSurfaceTexture(); //释放surfaceTexture
    }

    private void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    private void applyScaleMatrix(int videoWidth, int videoHeight) {
        //1 判断正常尺寸
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        //2 有效
        ViewSize viewSize = new ViewSize(getWidth(), getHeight());
        ViewSize videoSize = new ViewSize(videoWidth, videoHeight);
        ScaleHelper scaleHelper = new ScaleHelper(viewSize, videoSize);

        //根据缩放类型计算变换矩阵：2 为 FIT_XY，4 为 FIT_CENTER，25 为 CENTER_CROP
        Matrix matrix;
        // By default a TextureView stretches the video to the whole view, so each matrix scales
        // that stretched image back: 2 keeps the stretch, 4 shrinks one axis so the whole video
        // fits, and 25 enlarges one axis so the video fills the view and is cropped.
        switch (scaleType) {
            case 2:
                matrix = scaleHelper.getScaleMatrix(1, 1, 2);
                break;
            case 4:
                //宽比
                //float视图宽度 除以 视频宽度
                //如果是屏幕宽度1080 / 目标宽度1020 = 1.058
                float fitCenterWidthScale = (float) scaleHelper.viewSize.width / scaleHelper.videoSize.width;
                //高比
                //float视图高度 除以 视频高度
                float fitCenterHeightScale = (float) scaleHelper.viewSize.height / scaleHelper.videoSize.height;
                //返回一个最小值
                //如果是1.058 和 1.218 返回 1.058
                float fitCenterScale = Math.min(fitCenterWidthScale, fitCenterHeightScale);
                //如果是 1.058 / 1.058  1.218 / 1.058 = 1.150
                matrix = scaleHelper.getScaleMatrix(fitCenterScale / fitCenterWidthScale, fitCenterScale / fitCenterHeightScale, 4);
                break;
            case 25:
                //宽比
                float centerWidthScale = (float) scaleHelper.viewSize.width / scaleHelper.videoSize.width;
                float centerHeightScale = (float) scaleHelper.viewSize.height / scaleHelper.videoSize.height;
                //取一个最大值
                float fillScale = Math.max(centerWidthScale, centerHeightScale);
                // For a 1080x1920 view and 1920x1080 video the ratios are 0.5625 and 1.778; the
                // larger gives x scale 1.778/0.5625 = 3.16 and y scale 1, so the image is 3413 px
                // wide and cropped at the sides.
                matrix = scaleHelper.getScaleMatrix(fillScale / centerWidthScale, fillScale / centerHeightScale, 25);
                break;
            default:
                // Any other type applies no matrix and leaves the current transform on the
                // TextureView.
                matrix = null;
        }
        if (matrix != null) {
            //如果返回的Matrix不为空 设置给TextureView
            textureView.setTransform(matrix);
        }
    }

    private void showCover() {
        coverVisible = true;
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoSize(VideoPlayer player, int width, int height) {
        MDLog.d("CosmosPlayer", "Video width=" + width + " height=" + height);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    /**
     * Without a player this returns 0, as getDuration and isPlaying return 0 and false.
     */
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0L;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void play(String url) {
        // Both headers are cleared here, so setUserAgnet and setCookie only take effect through
        // playWithFallback, playWithOptions or startPlayback.
        this.userAgent = null;
        this.cookie = null;
        playWithFallback(url, null);
    }

    public void playWithFallback(String primaryUrl, String fallbackUrl) {
        // The segment-cache flag comes from the shared config in PlayerManager, and no playback
        // options are passed.
        playWithOptions(primaryUrl, fallbackUrl, PlayerManager.configParser.isSegmentCache(), new PlaybackOption[0]);
    }

    /**
     * 共用 startPlayback 实现的播放方法，fallbackUrl 不会被使用
     */
    public void playWithOptions(String primaryUrl, String fallbackUrl, boolean isSegmentCache, PlaybackOption... options) {
        // The cache fingerprint and local cache path are always null on this path.
        startPlayback(primaryUrl, null, isSegmentCache, null, options);
    }

    /**
     * An empty URL returns at once and leaves any current playback running.
     */
    public void startPlayback(String primaryUrl, String cacheFingerprint, boolean isSegmentCache, String localCachePath, PlaybackOption... playbackOptions) {
        //1 准备播放器
        if (TextUtils.isEmpty(primaryUrl)) {
            return;
        }
        if (player != null) {
            resetPlayer(false);
        }
        //2 创建新的播放器
        Log.e("CosmosPlayer", "VideoPlayItemFragment playVideo " + primaryUrl); //记录视频播放地址
        // A new player is built every time; the old one was released by resetPlayer above.
        this.player = new CosmosMediaPlayer(); //创建一个CosmosMediaPlayer

        //3 播放准备
        //3.1 创建 TextureView并添加监听器
        initTextureView();
        //3.2 如果状态监听器已设置
        if (stateListener != null) {
            //3.3 给播放器设置状态监听器
            player.setOnStateChangedListener(stateListener);
        }
        //3.4 给播放器设置循环模式
        player.setLooping(loopPlay);
        //3.5 给播放器设置尺寸改变监听器
        player.setOnVideoSizeChangedListener(this);
        //3.6 给播放器设置尺寸监听器
        player.setOnVideoSizeListener(this);

        //4 给播放器设置请求头数据
        player.setHeaders(userAgent, cookie);
        //5 如果 cacheFingerprint 不为空
        if (!TextUtils.isEmpty(cacheFingerprint)) {
            //6 调用播放器开始播放
            player.open(primaryUrl, cacheFingerprint, isSegmentCache, localCachePath, playbackOptions);
        } else {
            player.open(primaryUrl, null, isSegmentCache, localCachePath, playbackOptions);
        }
    }

    public void stop() {
        resetPlayer(true);
    }

    /**
     * 设置cookie
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * 播放器添加循环播放功能
     */
    public void setLoopPlay(boolean loopPlay) {
        // Stored for later playbacks and applied at once to a live player.
        this.loopPlay = loopPlay;
        if (player != null) {
            player.setLooping(loopPlay);
        }
    }

    /**
     * Only a live player is changed; the setting is not kept for the next playback.
     */
    public void setMuteMode(boolean isMuting) {
        if (player != null) {
            player.setMuted(isMuting);
        }
    }

    /**
     * The listener is stored for the next playbacks and, with a live player, given to it too.
     */
    public void setOnStateChangedListener(VideoPlayer.OnStateChangedListener stateChangedListener) {
        if (player != null) {
            player.setOnStateChangedListener(stateChangedListener);
        }
        stateListener = stateChangedListener;
    }

    /**
     * The cover changes at once, but the video matrix follows only on the next size change. Types
     * other than 2, 4 and 25 leave the cover's scale type as it was.
     */
    public void setScaleType(int type) {
        scaleType = type;
        //设置封面的矩阵类型
        if (type == 25) {
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (type == 4) {
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (type == 2) {
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * 设置userAgnet
     */
    public void setUserAgnet(String userAgnet) {
        this.userAgent = userAgnet;
    }

    /**
     * Repeated reports of the same size skip the matrix work; the last two values are ignored, and
     * the matrix uses the view size at this moment.
     */
    @Override
    public void onVideoSizeChanged(VideoPlayer player, int width, int height, int sarWidth, int sarHeight) {
        //1 如果是同值 不调用
        if (videoWidth == width && videoHeight == height) {
            return;
        }
        //2 赋值
        videoWidth = width;
        videoHeight = height;
        applyScaleMatrix(width, height);
    }
}
