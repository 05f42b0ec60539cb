/*
 * Hosts a video player inside a FrameLayout, with a cover image drawn above a TextureView and
 * hidden once the first frame arrives. Each full playVideo call releases any current player,
 * builds a new TextureView and player, gives the player the stored listener, loop, mute and header
 * settings, and opens the URL. Video size callbacks and surface resizes both feed scaleVideoSize,
 * which sets the transform for the chosen scale mode. releaseVideo tears down the player and
 * surface and can show the cover again.
 */
package com.zenmerex.vchat.base.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LifecycleObserver

import com.mm.player.PlayerManager
import com.mm.player.VideoPlayer
import com.mm.player.config.PlaybackOption

import kotlin.math.max
import kotlin.math.min

open class VideoPlayerView : FrameLayout, LifecycleObserver {
    /**
     * Recreated by each playVideo and set to null on release; while it is null the getters return
     * false or 0 and the control calls do nothing.
     */
    private var player: VideoPlayer? = null
    /**
     * Kept so that each newly created player gets the same listener.
     */
    private var stateChangedListener: VideoPlayer.OnStateChangedListener? = null
    /**
     * Added in init, so the TextureView later inserted at index 0 lies beneath it, and the cover
     * hides the video until frames are drawn.
     */
    val coverView: ImageView = ImageView(context)
    private var coverShow = true
    var canHideCover = true
    private var cookie: String? = null
    private var userAgent: String? = null
    private var scaleType = 4

    /**
     * Changes only the stored mode and the cover's scale type; the video transform picks up the
     * new mode on the next size change or surface resize.
     */
    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
        when (scaleType) {
            2 ->
                coverView.scaleType = ImageView.ScaleType.FIT_XY
            4 ->
                coverView.scaleType = ImageView.ScaleType.FIT_CENTER
            25, CENTER_CROP_TOP ->
                coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    var isMuteMode: Boolean = false
        set(value) {
            field = value
            // Applied here to the live player, and again to each new player after open.
            player?.setMuted(value)
        }
    private var loopPlay = true

    fun setLoopPlay(loopPlay: Boolean) {
        this.loopPlay = loopPlay
        player?.setLooping(loopPlay)
    }

    private var textureView: TextureView? = null
    private var mSurface: SurfaceTexture? = null
    /**
     * Rescales only when the reported size differs from the last one, so repeated callbacks with
     * the same size skip the matrix work.
     */
    private val onVideoSizeChangedListener =
        object : VideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(
                player: VideoPlayer, width: Int, height: Int,
                sarNum: Int, sarDen: Int
            ) {
                if (lastWidth == width && lastHeight == height) {
                    return
                }
                lastWidth = width
                lastHeight = height
                scaleVideoSize(lastWidth, lastHeight)
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    val duration: Long
        get() = player?.duration ?: 0

    val currentPosition: Long
        get() = player?.currentPosition ?: 0

    open fun pause() {
        player?.pause()
    }

    open fun resume() {
        player?.resume()
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /**
     * Clears the stored headers so a plain URL never reuses a previous cookie or user agent.
     */
    open fun playVideo(videoUrl: String?) {
        userAgent = null
        cookie = null
        playVideo(videoUrl, null)
    }

    open fun playVideo(videoUrl: String?, userAgent: String?, cookie: String?) {
        this.userAgent = userAgent
        this.cookie = cookie
        // The headers reach the player through setHeaders in the main overload, so open receives
        // null for them.
        playVideo(videoUrl, null)
    }

    /**
     * Builds a new TextureView for each playback; the first SurfaceTexture it offers is kept and
     * handed to the player, and a later one is swapped back to the kept texture.
     */
    private fun initSurfaceView() {
        textureView = TextureView(context)
        textureView?.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    if (mSurface != null) {
                        if (textureView?.surfaceTexture != mSurface) {
                            mSurface?.let { textureView?.setSurfaceTexture(it) }
                        }
                    } else {
                        mSurface = surface
                        player?.setSurface(surface)
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    scaleVideoSize(lastWidth, lastHeight)
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Returning false leaves the SurfaceTexture alive, so releaseVideo must
                    // release it.
                    return false
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    if (coverShow && canHideCover) {
                        hideCover()
                    }
                }
            }
        if (getChildAt(0) != textureView) {
            addView(textureView, 0)
        }
    }


    /**
     * Size of the current video; it is reset to 0 on release so the next video always rescales,
     * and 0 skips scaling.
     */
    internal var lastWidth = 0
    internal var lastHeight = 0

    /**
     * The TextureView stretches the video to fill the view, so each axis is scaled back by s/sx
     * and s/sy. For a 1080x1920 view and a 1920x1080 video, sx is 0.5625 and sy about 1.78. Fit
     * takes the smaller, giving a centred 1080x607.5 picture, while crop takes the larger and
     * scales the width by about 3.16.
     */
    internal fun scaleVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }
        val matrix = Matrix()

        when (scaleType) {
            // 拉伸铺满
            2 -> matrix.setScale(1f, 1f, 0f, 0f)
            // 等比缩放，完整显示并居中
            4 -> {
                val sx = width.toFloat() / videoWidth
                val sy = height.toFloat() / videoHeight
                val s = min(sx, sy)
                matrix.setScale(s / sx, s / sy, width.toFloat() / 2, height / 2f)
            }
            // 等比缩放裁剪，居中
            25 -> {
                val sx = width.toFloat() / videoWidth
                val sy = height.toFloat() / videoHeight
                val s = max(sx, sy)
                matrix.setScale(s / sx, s / sy, width.toFloat() / 2, height / 2f)
            }
            // 等比缩放裁剪，顶部对齐
            CENTER_CROP_TOP -> {
                val sx = width.toFloat() / videoWidth
                val sy = height.toFloat() / videoHeight
                val s = max(sx, sy)
                // A pivot y of 0 holds the top edge still, so any vertical overflow spills only
                // below the view.
                matrix.setScale(s / sx, s / sy, width.toFloat() / 2, 0f)
            }

            else -> matrix.setScale(1f, 1f, 0f, 0f)
        }
        textureView?.setTransform(matrix)
    }

    private fun setStateChangedListener(stateChangedListener: VideoPlayer.OnStateChangedListener?) {
        player?.setOnStateChangedListener(stateChangedListener)
        this.stateChangedListener = stateChangedListener
    }

    private fun getUseMediaCodec(useMediaCodec: Boolean): Boolean {
        // Hardware decoding is turned off on Android 12 (API S) for the named device model; on
        // every other device the caller's choice stands.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S &&
            Build.MODEL == "M2012K11AC"
        ) {
            //该机型禁止使用硬解播放
            false
        } else useMediaCodec
    }

    /**
     * An empty URL is ignored. An existing player is released without showing the cover. A new
     * surface and player then get the stored listener, loop flag, size listener and headers before
     * open, and muting is applied last.
     */
    fun playVideo(
        videoUrl: String?,
        userAgent: String?,
        mediaCodec : Boolean = true,
        cookie: String? = null,
        vararg extraOptionItem: PlaybackOption
    ) {
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        if (player != null) {
            this.releaseVideo(false)
        }
        initSurfaceView()
        player = PlayerManager.createPlayer()
        player?.setOnStateChangedListener(stateChangedListener)
        player?.setLooping(loopPlay)
        player?.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
        player?.setHeaders(this.userAgent, this.cookie)

        var useMediaCodec = getUseMediaCodec(mediaCodec)

        if (!TextUtils.isEmpty(userAgent)) {
            player?.open(videoUrl, userAgent, useMediaCodec, cookie, *extraOptionItem)
        } else {
            player?.open(videoUrl, null, useMediaCodec, cookie, *extraOptionItem)
        }
        player?.setMuted(isMuteMode)
    }

    private fun hideCover() {
        coverView.visibility = View.GONE
        coverShow = false
    }

    private fun showCover() {
        coverShow = true
        coverView.visibility = View.VISIBLE
    }

    open fun releaseVideo() {
        releaseVideo(true)
    }

    /**
     * Clearing the size makes the next video rescale. The cover returns only on public releases,
     * not when playVideo swaps videos, and the TextureView is removed so initSurfaceView can add a
     * new one.
     */
    private fun releaseVideo(showCoverView: Boolean) {
        lastWidth = 0
        lastHeight = 0
        if (showCoverView) {
            showCover()
        }

        player?.pause()
        player?.release()
        player = null

        if (mSurface != null) {
            mSurface?.release()
            mSurface = null
        }
        removeView(textureView)

    }

    fun setOnStateChangedListener(listener: VideoPlayer.OnStateChangedListener?) {
        this.setStateChangedListener(listener)
    }

    init {
        addView(coverView)
    }

    companion object {
        const val CENTER_CROP_TOP = 26
    }
}
