/*
 * Turns raw touch events into GestureListener callbacks. Each event goes first to TouchHelper,
 * which handles drags and flings. Only events that TouchHelper does not consume reach the
 * GestureDetector, which reports single and double taps. The thresholds come from the platform
 * touch slop, the screen width and PREVIEW_WIDTH.
 */
package com.zenmerex.vchat.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.ui.pager.TouchHelper
import kotlin.math.abs

class RecorderGestureUtils(private val context: Context, private val listener: GestureListener?) {

    private lateinit var touchHelper: TouchHelper
    protected var mTouchSlop = 0

    fun onTouchEvent(event: MotionEvent): Boolean {
        // TouchHelper is asked first, so an event it consumes as part of a drag never counts
        // towards a tap.
        if (touchHelper.onTouchEvent(event)) {
            return true
        }
        return mGestureDetector.onTouchEvent(event)

    }

    /**
     * 触碰双击时监听
     */
    interface GestureListener {
        // 松手
        fun onUp(offset: Float)

        // 离开最小区域
        fun onMoving(offset: Float)

        // 离开最小区域后取消
        fun onCancel()

        // 以上操作符合后
        fun onFling(up: Boolean)

        fun onClickScreen(x: Float, y: Float)

        fun onDoubleTap(e: MotionEvent)
    }

    private var mGestureDetector: GestureDetector
    private var mIsZooming = false

    private var mPreEvent: MotionEvent? = null

    init {
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown keeps the detector tracking the gesture, so it can
            // recognize taps.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener?.onDoubleTap(e)
                return false
            }

            // Fires only after the double-tap timeout passes with no second tap, so a double tap
            // does not also report a click.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val x = e.x
                val y = e.y
                listener?.onClickScreen(x, y)
                return false
            }
        })
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        touchHelper = TouchHelper()
        // Example: a scaled slop of 24 px gives a touchSlop and minFlingDis of 72 px, and a 1080
        // px screen gives a minUpDis of 108.
        touchHelper.touchSlop = mTouchSlop * 3
        touchHelper.minUpDis = screenWidth / 10
        touchHelper.minFlingDis = mTouchSlop * 3
        touchHelper.listener = object : TouchHelper.OnFlingListener {
            override fun onFling(up: Boolean, absDy: Float) {
                // Forwarded only when the travel exceeds a third of PREVIEW_WIDTH, for example
                // above 240 when the width is 720.
                if (absDy * 3 > PREVIEW_WIDTH) {
                    listener?.onFling(up)
                }
            }

            override fun onCancel() {
                listener?.onCancel()
            }

            override fun onMoving(dy: Float) {
                // Moves within one slop are ignored. Larger moves are reported as a fraction of
                // PREVIEW_WIDTH, so dy -360 with a width of 720 gives -0.5; onUp passes dy
                // unscaled.
                if (abs(dy) > mTouchSlop) {
                    listener?.onMoving(dy / PREVIEW_WIDTH)
                }
            }

            override fun onUp(dy: Float) {
                listener?.onUp(dy)
            }
        }
    }

    private var downX = 0f
    private var downY = 0f
    private var percentage: Float = 0f

}
