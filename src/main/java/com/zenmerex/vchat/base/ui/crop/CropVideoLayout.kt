/*
 * Puts a CommonVideoView under a crop-grid overlay, builds a centered crop frame from the styled
 * fractions on the first pre-draw, and hands the video view and frame to GestureAnimator so the
 * user can move and zoom the video under the frame. Instead of cutting pixels, it reports the crop
 * position through getOffset() as the offset of the frame center from the video center, measured
 * in units of the video size. isOffFrame() tells whether the frame has moved past the video's
 * edges.
 */
package com.zenmerex.vchat.base.ui.crop

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.zenmerex.vchat.base.ALBUM_PREVIEW_WIDTH
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.base.ui.crop.internal.GestureAnimation
import com.zenmerex.vchat.base.ui.crop.internal.GestureAnimator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A layout to crop video.
 */
class CropVideoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoView: CommonVideoView
    private val cropGrid: AbsCropGrid
    val cropInfoMap = mutableMapOf<String, CropBean>()
    /**
     * Url last passed to load(); getOffset() returns zero while it is null or blank.
     */
    var currentUrl: String? = null
    private val listeners = CopyOnWriteArrayList<OnCropListener>()
    /**
     * Crop frame in this layout's coordinates, set by the first pre-draw; null before that.
     */
    private var frameCache: RectF? = null


    @Volatile
    private var isLoading = false

    /**
     * Add listener.
     *
     * @param listener crop listener
     */
    fun addOnCropListener(listener: OnCropListener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * Play the video at the given url.
     *
     * @param url video url
     */
    fun load(url: String) {
        // Passing the url that is already playing is ignored; any other url replaces currentUrl
        // before playback starts.
        if (url == currentUrl) return
        currentUrl = url
        videoView.playVideo(url)
    }

    fun pause() {
        videoView.pause()
    }


    /**
     * Remove listener.
     *
     * @param listener crop listener
     */
    fun removeOnCropListener(listener: OnCropListener) {
        listeners.remove(listener)
    }


    /**
     * 获取裁剪信息
     *
     * @return 相对自身中心偏移量
     *
     */
    fun getOffset(): Pair<Float, Float> {
        // Both a url and a frame are needed; otherwise the offset is (0, 0).
        if (currentUrl.isNullOrBlank() || frameCache == null) return 0F to 0F

        val hitRect = Rect()
        videoView.getHitRect(hitRect)
        // The hit rect includes the gesture scale and translation, so the offset follows where the
        // video is shown on screen.
        val videoRect = RectF(hitRect)

        // A zero-size video view would divide by zero, so it also yields (0, 0).
        if (videoRect.width() == 0F || videoRect.height() == 0F) return 0f to 0f

        // The first value is horizontal and positive when the frame center is right of the video
        // center; the second is flipped so it is positive when the frame center is above. Example:
        // a video from 0..1000 by 0..500 with the frame center at (600, 200) gives (600-500)/1000
        // = 0.1 and (250-200)/500 = 0.1.
        val hAnchorCrop = (frameCache!!.centerX() - videoRect.centerX()) / videoRect.width()
        val wAnchorCrop = (videoRect.centerY() - frameCache!!.centerY()) / videoRect.height()
        return hAnchorCrop to wAnchorCrop
    }


    /**
     * If the video view falls outside the frame.
     *
     * @return true if the video view falls outside the frame.
     */
    fun isOffFrame(): Boolean {
        frameCache?.let {
            val hitRect = Rect()
            videoView.getHitRect(hitRect)
            // True when any part of the frame extends past the video's hit rect; frame edges are
            // truncated to ints.
            return !hitRect.contains(
                it.left.toInt(),
                it.top.toInt(),
                it.right.toInt(),
                it.bottom.toInt()
            )
        }
        // With no frame yet, the video is never reported off frame.
        return false
    }


    /**
     * Request a relayout of the video view; the uri is not used.
     *
     * @param uri source uri
     */
    fun setUri(uri: Uri) {
        videoView.requestLayout()
    }

    init {

        requestDisallowInterceptTouchEvent(true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CropVideoLayout, 0, 0)
        val maxScale: Float
        val percentWidth: Float
        val percentHeight: Float

        try {
            // The video view is child 0 so the grid at index 1 draws over it.
            videoView = CommonVideoView(context, null).apply {
                id = R.id.crop_video_view
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                this@CropVideoLayout.addView(this, 0)
            }
            // Unrecognised shape values fall back to a rectangle; the custom shape takes the view
            // with id crop_grid from the inflated layout.
            cropGrid = when (a.getInt(R.styleable.CropVideoLayout_crop_grid_shape, DEFAULT_OVERLAY_SHAPE)) {
                OVERLAY_SHAPE_NONE -> NoneCropGrid(context, null, 0, attrs)
                OVERLAY_SHAPE_CIRCLE -> CircleCropGrid(context, null, 0, attrs)
                OVERLAY_SHAPE_CUSTOM -> {
                    val customShapeId =
                        a.getResourceId(R.styleable.CropVideoLayout_crop_custom_shape_layout, -1)
                    LayoutInflater.from(context).inflate(customShapeId, null)
                        .findViewById(R.id.crop_grid)
                }
                OVERLAY_SHAPE_RECTANGLE -> RectangleCropGrid(context, null, 0, attrs)
                else -> RectangleCropGrid(context, null, 0, attrs)
            }
            cropGrid.apply {
                // The grid gets the id crop_video_grid whatever shape produced it.
                id = R.id.crop_video_grid
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                addView(this, 1)
            }

            maxScale = a.getFloat(R.styleable.CropVideoLayout_crop_max_scale, DEFAULT_MAX_SCALE)
            // Fractions such as 80% read as 0.8 because base and pbase are both 1.
            percentWidth = a.getFraction(R.styleable.CropVideoLayout_crop_frame_width_percent, DEFAULT_BASE, DEFAULT_PBASE, DEFAULT_PERCENT_WIDTH)
            percentHeight = a.getFraction(R.styleable.CropVideoLayout_crop_frame_height_percent, DEFAULT_BASE, DEFAULT_PBASE, DEFAULT_PERCENT_HEIGHT)
        } finally {
            a.recycle()
        }
        val vto = viewTreeObserver
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // A zero measured width falls back to ALBUM_PREVIEW_WIDTH; the height below uses
                // the same constant, so an unmeasured layout gets a square frame.
                val cWidth = (measuredWidth.takeIf { it > 0 }
                    ?: ALBUM_PREVIEW_WIDTH).toFloat()
                // the measured height is used once the layout has been measured
                val cHeight = (if (measuredHeight <= 0) ALBUM_PREVIEW_WIDTH
                    else measuredHeight).toFloat()
                val frameWidth = cWidth * percentWidth
                val frameHeight = cHeight * percentHeight
                // Example: 1080 x 1080 at 0.8 gives an 864-pixel square from (108, 108) to (972,
                // 972).
                val frame = RectF(
                    (cWidth - frameWidth) / 2f,
                    (cHeight - frameHeight) / 2f,
                    (cWidth + frameWidth) / 2f,
                    (cHeight + frameHeight) / 2f
                )
                // Only the grid receives the frame; the video view is just laid out again.
                videoView.requestLayout()
                cropGrid.frame = frame
                cropGrid.requestLayout()
                frameCache = frame
                // Gestures on the video are limited by the frame and maxScale.
                val gestureAnimator = GestureAnimator.of(videoView, frame, maxScale)
                GestureAnimation(cropGrid, gestureAnimator).start()
                // A captured observer that is no longer alive cannot be used, so removal falls
                // back to the grid's current observer; after this the listener does not run again.
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(this)
                } else {
                    cropGrid.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    /**
     * 设置可视区域宽高
     */
    fun setVideoViewSize(width: Int, height: Int) {
        // Assigning layoutParams again triggers a relayout with the new size, which changes the
        // hit rect that getOffset() and isOffFrame() measure.
        videoView.layoutParams.let {
            it.width = width
            it.height = height
            videoView.layoutParams = it
        }

    }

    companion object {
        /**
         * Shape codes read from crop_grid_shape; the defaults give a rectangle grid, a frame of
         * 80% on each side and a maximum scale of 2.
         */
        private const val TAG = "CropVideoLayout"
        private const val OVERLAY_SHAPE_NONE = 0
        private const val OVERLAY_SHAPE_RECTANGLE = 1
        private const val OVERLAY_SHAPE_CIRCLE = 2
        private const val OVERLAY_SHAPE_CUSTOM = 3
        private const val DEFAULT_OVERLAY_SHAPE = OVERLAY_SHAPE_RECTANGLE
        private const val DEFAULT_PERCENT_WIDTH = 0.8f
        private const val DEFAULT_PERCENT_HEIGHT = 0.8f
        private const val DEFAULT_MAX_SCALE = 2.0f
        private const val DEFAULT_BASE = 1
        private const val DEFAULT_PBASE = 1

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            OVERLAY_SHAPE_NONE,
            OVERLAY_SHAPE_RECTANGLE,
            OVERLAY_SHAPE_CIRCLE,
            OVERLAY_SHAPE_CUSTOM
        )
        annotation class OverlayShape
    }

}
