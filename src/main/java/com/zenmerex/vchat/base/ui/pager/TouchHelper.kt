package com.zenmerex.vchat.base.ui.pager

import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns vertical drags into moves, and on release into a fling up or down (a long drag, or a short
 * quick one) or a cancel. Touches that never pass touchSlop are left to the caller.
 */
class TouchHelper {
    var touchSlop = 0
    var minUpDis = 0
    var minFlingDis = 0
    var listener: OnFlingListener? = null

    private var downY = 0f
    private var downTime = 0L
    private var dragging = false

    interface OnFlingListener {
        fun onFling(up: Boolean, absDy: Float)
        fun onCancel()
        fun onMoving(dy: Float)
        fun onUp(dy: Float)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val dy = event.rawY - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                downTime = event.eventTime
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(dy) > touchSlop) dragging = true
                if (dragging) listener?.onMoving(dy)
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                dragging = false
                listener?.onUp(dy)
                val quick = event.eventTime - downTime < FLING_TIME && abs(dy) > minFlingDis
                if (abs(dy) > minUpDis || quick) listener?.onFling(dy < 0, abs(dy)) else listener?.onCancel()
                return true
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                listener?.onCancel()
                return true
            }
        }
        return dragging
    }

    companion object {
        private const val FLING_TIME = 300L
    }
}
