/*
 * Stacks a CropImageView under a crop-grid overlay and sizes a centered crop frame from the styled
 * width and height fractions on the first pre-draw. GestureAnimator then lets the user move and
 * zoom the image under that frame. crop() maps the frame into the image view's hit rect and cuts
 * the matching region from a scaled copy of its bitmap on a background thread, then reports to
 * every registered OnCropListener. load() and setBitmap() switch images by url and keep each
 * image's frame, scale and translation in cropInfoMap, so an url loaded again comes back where it
 * was placed. frameCache stays null until the first pre-draw, and crop(), isOffFrame() and
 * storeCurrentCropInfo() have no frame to work with before then.
 */
package com.zenmerex.vchat.base.ui.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.content.Context
import androidx.annotation.IntDef
import app.util.DebugLogger
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.image.OnImageLoadListener
import com.zenmerex.vchat.base.ui.crop.internal.GestureAnimation
import com.zenmerex.vchat.base.ui.crop.internal.GestureAnimator
import com.zenmerex.vchat.base.util.WowoLog
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A layout to crop image.
 */
class CropLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val cropImageView: CropImageView
    private val cropGrid: AbsCropGrid
    /**
     * Saved placement per image url, written by storeCurrentCropInfo() (which load() calls before
     * switching) and read back by setBitmap().
     */
    val cropInfoMap = mutableMapOf<String,CropBean>()
    /**
     * Url of the image last requested through load(); it is set before the load finishes and
     * rolled back to the previous url if the load fails.
     */
    var currentUrl:String? = null
    /**
     * Copy-on-write list, so iteration in crop(), including on its worker thread, walks a snapshot
     * even if listeners are added or removed meanwhile.
     */
    private val listeners = CopyOnWriteArrayList<OnCropListener>()
    /**
     * Crop frame in this layout's coordinates, set once by the pre-draw listener in init; null
     * means the layout has not been drawn yet.
     */
    private var frameCache: RectF? = null
    /**
     * Stops load() from starting a second request while one is pending; both load callbacks clear
     * it.
     */
    @Volatile
    private var isLoading = false

    /**
     * Add listener.
     *
     * @param listener crop listener
     */
    fun addOnCropListener(listener: OnCropListener) {
        // addIfAbsent keeps a listener from being registered twice, so each listener gets one
        // callback per crop.
        listeners.addIfAbsent(listener)
    }

    /**
     * Crop the source bitmap, and deliver the cropped bitmap. The original bitmap will not
     * be modified.
     *
     *
     * Success is delivered on the main thread; failures are reported on the worker thread.
     */
    fun crop() {
        //裁剪前判断
        if (isOffFrame()){
            Log.w(TAG, "Image is off the frame.")
            return
        }
        // Without a frame (before the first pre-draw) crop() does nothing and no listener is
        // called.
        frameCache?.let {
            val handler = Handler(Looper.getMainLooper())
            val hitRect = Rect()
            // The hit rect is the image view's bounds in this layout's coordinates after its scale
            // and translation, which is the same space as the frame.
            cropImageView.getHitRect(hitRect)

            // The cast needs the image view to hold a BitmapDrawable, which setImageBitmap in
            // setBitmap() provides.
            val loadTask = (cropImageView.drawable as BitmapDrawable).bitmap

            thread {
                // Resizing the source to its on-screen size lets frame offsets in pixels map one
                // to one onto the bitmap; filter false means nearest-neighbour sampling.
                val bitmap = Bitmap.createScaledBitmap(loadTask,hitRect.width(),hitRect.height(),false)
                // Example: a hit rect at left 50, top 100 and a frame from (80, 120) to (880, 920)
                // give x 30, y 20, width 800 and height 800.
                val x = it.left - hitRect.left
                val y = it.top - hitRect.top
                val width = it.width()
                val height = it.height()
                val cropped: Bitmap
                try {
                    // createBitmap throws if the region leaves the scaled bitmap, for example a
                    // negative x when the frame starts left of the image; that exception reaches
                    // onFailure.
                    cropped = Bitmap.createBitmap(
                        bitmap,
                        x.toInt(),
                        y.toInt(),
                        width.toInt(),
                        height.toInt()
                    )
                    handler.post {
                        for (listener in listeners) {
                            listener.onSuccess(cropped)
                        }
                    }
                } catch (e: Exception) {
                    for (listener in listeners) {
                        listener.onFailure(e)
                    }
                }
            }
        }
    }


    /**
     * If the source bitmap falls outside the frame.
     *
     * @return true if the source bitmap falls outside the frame.
     */
    fun isOffFrame(): Boolean {
        frameCache?.let {
            val hitRect = Rect()
            cropImageView.getHitRect(hitRect)
            // Rect.contains(l, t, r, b) is true only when the whole frame lies inside the hit
            // rect, so any frame edge past the image counts as off frame; frame edges are
            // truncated to ints.
            return !hitRect.contains(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt())
        }
        // Before the first pre-draw there is no frame, so the image is never reported off frame.
        return false
    }

    /**
     * Load a source bitmap from the given url.
     *
     * @param url image url
     */
    fun load(url:String) {
        // Selecting the current url again is ignored, so its placement is neither saved nor reset.
        if(url == currentUrl) return
        if(isLoading){
            DebugLogger.log("正在加载当前图片，请勿频繁点击")
            return
        }
        isLoading = true
        //加载前记录一下当前
        storeCurrentCropInfo()
        val previousUrl = currentUrl
        currentUrl = url
        ImageLoadUtils.loadImage(url, object : OnImageLoadListener {
            override fun onLoadFailed(e: Exception) {
                WowoLog.e(e)
                // Restores the previous url so currentUrl again names the image still on screen.
                currentUrl = previousUrl
                isLoading = false
            }

            override fun onLoadFinish(bitmap: Bitmap) {
                // The url captured by this call, not currentUrl, chooses which saved placement is
                // restored.
                setBitmap(bitmap,url)
                isLoading = false
            }
        })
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
     * Set a source bitmap directly.
     *
     * @param bitmap source bitmap
     */
    fun setBitmap(bitmap: Bitmap,url:String) {
        cropImageView.setImageBitmap(bitmap)
        // A saved placement brings back the frame, scale and translation stored for this url.
        cropInfoMap[url]?.let {
            cropImageView.frame = it.cFrameRect
            cropImageView.scaleX = it.cScaleX
            cropImageView.scaleY = it.cScaleY
            cropImageView.translationX = it.cTranslateX
            cropImageView.translationY = it.cTranslateY
        }?:run{
            // With nothing saved, the image is centered on the current frame with no zoom or
            // offset; if no frame exists yet, the method returns without requesting a layout.
            this.frameCache?.let {fc->
                cropImageView.frame = fc
                cropImageView.scaleX = 1F
                cropImageView.scaleY = 1F
                cropImageView.translationX = 0F
                cropImageView.translationY =  0F
            }?:return
        }
        cropImageView.requestLayout()
    }

    /**
     * Set a source bitmap from [Uri].
     *
     * @param uri uri pointing to a valid bitmap.
     */
    fun setUri(uri: Uri) {
        cropImageView.setImageURI(uri)
        cropImageView.requestLayout()
    }

    init {
        requestDisallowInterceptTouchEvent(true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CropLayout, 0, 0)
        val maxScale: Float
        val percentWidth: Float
        val percentHeight: Float
        try {
            // The image view is child 0 so the grid added at index 1 draws over it; inside apply,
            // addView resolves to this layout because an ImageView has no addView.
            cropImageView = CropImageView(context, null, 0).apply {
                id = R.id.crop_image_view
                scaleType = ImageView.ScaleType.FIT_XY
                adjustViewBounds = true
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                addView(this, 0)
            }
            // Unknown shape values fall back to the rectangle grid; the custom shape inflates the
            // given layout and takes its view with id crop_grid.
            cropGrid = when (a.getInt(R.styleable.CropLayout_crop_grid_shape, DEFAULT_OVERLAY_SHAPE)) {
                OVERLAY_SHAPE_NONE -> NoneCropGrid(context, null, 0, attrs)
                OVERLAY_SHAPE_CIRCLE -> CircleCropGrid(context, null, 0, attrs)
                OVERLAY_SHAPE_CUSTOM -> {
                    val customShapeId = a.getResourceId(R.styleable.CropLayout_crop_custom_shape_layout, -1)
                    LayoutInflater.from(context).inflate(customShapeId, null).findViewById(R.id.crop_grid)
                }
                OVERLAY_SHAPE_RECTANGLE -> RectangleCropGrid(context, null, 0, attrs)
                else -> RectangleCropGrid(context, null, 0, attrs)
            }
            cropGrid.apply {
                id = R.id.crop_grid
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                addView(this, 1)
            }
            maxScale = a.getFloat(R.styleable.CropLayout_crop_max_scale, DEFAULT_MAX_SCALE)
            // With base and pbase both 1, getFraction returns a value such as 80% as 0.8; the
            // defaults are 0.8 of each side and a maximum scale of 2.
            percentWidth = a.getFraction(R.styleable.CropLayout_crop_frame_width_percent, DEFAULT_BASE, DEFAULT_PBASE, DEFAULT_PERCENT_WIDTH)
            percentHeight = a.getFraction(R.styleable.CropLayout_crop_frame_height_percent, DEFAULT_BASE, DEFAULT_PBASE, DEFAULT_PERCENT_HEIGHT)
        } finally {
            a.recycle()
        }
        val vto = viewTreeObserver
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val cWidth = measuredWidth.toFloat()
                val cHeight = measuredHeight.toFloat()
                val frameWidth = cWidth * percentWidth
                val frameHeight = cHeight * percentHeight
                // Centers the frame: a 1000 x 800 layout at 0.8 gives an 800 x 640 frame from
                // (100, 80) to (900, 720).
                val frame = RectF(
                    (cWidth - frameWidth) / 2f,
                    (cHeight - frameHeight) / 2f,
                    (cWidth + frameWidth) / 2f,
                    (cHeight + frameHeight) / 2f
                )
                cropImageView.frame = frame
                cropImageView.requestLayout()
                cropGrid.frame = frame
                cropGrid.requestLayout()
                frameCache = frame
                // Gestures start only once the frame exists, and are bounded by the frame and
                // maxScale.
                val gestureAnimator = GestureAnimator.of(cropImageView, frame, maxScale)
                GestureAnimation(cropGrid, gestureAnimator).start()
                // The observer captured in init may no longer be alive and cannot be used then, so
                // removal goes through the grid's current observer; either way the listener runs
                // only once.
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
     * 保存当前不同图片的裁剪信息
     */
    fun storeCurrentCropInfo(){
        // Does nothing without a current url or before the first pre-draw.
        if(currentUrl.isNullOrBlank() || frameCache == null)return
        val hitRect = Rect()
        cropImageView.getHitRect(hitRect)
        // Captures the frame, the image view's hit rect and size, and its scale and translation;
        // any existing entry for the url is replaced.
        val bean = CropBean(frameCache!!,hitRect,cropImageView.scaleX,cropImageView.scaleY,cropImageView.translationX,cropImageView.translationY,cropWidth = cropImageView.width, cropHeight = cropImageView.height)
        cropInfoMap[currentUrl!!] = bean
    }

    companion object {
        private const val TAG = "CropLayout"
        /**
         * Shape codes read from crop_grid_shape; OverlayShape limits annotated ints to these four
         * values.
         */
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
        @IntDef(OVERLAY_SHAPE_NONE, OVERLAY_SHAPE_RECTANGLE, OVERLAY_SHAPE_CIRCLE, OVERLAY_SHAPE_CUSTOM)
        annotation class OverlayShape
    }
}
