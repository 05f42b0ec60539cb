/*
 * A FrameLayout that follows a downward drag on its content and either dismisses or springs back.
 * Each touch-down is seen in dispatchTouchEvent, which records the view's window position, its
 * size and the touch point, and sets closeGesture once a move goes more than 50 px down while
 * staying less than 80 px right of the start. While that flag is set, onInterceptTouchEvent takes
 * the rest of the stream from the children, and onTouchEvent shrinks and shifts the view by
 * rewriting its layout params. On release the view either calls closeGestureBlock (past
 * closeDistance) or animates back to the recorded layout.
 */
package com.zenmerex.vchat.feed.widget

import android.annotation.SuppressLint
import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import com.zenmerex.vchat.utils.getDp

/**
 * The parent must use FrameLayout.LayoutParams, because both layout methods cast layoutParams to
 * the inherited LayoutParams type.
 */
class DeclineCloseView : FrameLayout {

    //关闭手势
    private var closeGesture = false

    //关闭页面控制时使用的初始位置
    private var initLocationY = 0f
    /**
     * Together with initLocationY, this is the raw screen touch point of the last touch-down, the
     * origin for every drag offset.
     */
    private var initLocationX = 0f
    private var initHeight =  0
    private var initWidth =  0
    private var initMarginStart =  0
    private var initMarginTop =  0

    //关闭页面的距离
    private val closeDistance = getDp(150)
    /**
     * The largest fraction of width and height removed at full drag, so the view never shrinks
     * below 80% of its size.
     */
    private val scaleDistance = 0.2

    /**
     * Runs only when a close gesture is released more than closeDistance below its start.
     */
    var closeGestureBlock: (() -> Unit)? = null

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)


    /**
     * Writes back the size and margins recorded on touch-down. Gravity is cleared so the margins
     * place the view absolutely.
     */
    private fun resetLocation(showAnimation: Boolean = true){
        if (showAnimation){
            // The transition must start before the params change so the return to the recorded
            // layout is animated rather than instant.
            TransitionManager.beginDelayedTransition(this)
        }
        (layoutParams as LayoutParams).let {
            it.gravity = Gravity.NO_GRAVITY
            it.topMargin = initMarginTop
            it.marginStart = initMarginStart
            it.width = initWidth
            it.height = initHeight
            layoutParams = it
        }
    }

    private fun updateLocation(offsetY: Float){
        (layoutParams as LayoutParams).let {
            it.gravity = Gravity.NO_GRAVITY

            // The drag distance as a fraction of closeDistance, capped at 1. With closeDistance
            // 300 px and offsetY 150, the ratio is 0.5. A 1000×2000 view then loses 100×200 px,
            // becomes 900×1800, and moves right 50 and down 100 + 150.
            var distance = offsetY / closeDistance

            if (distance > 1){
                distance = 1f
            }

            val widthOffset = (initWidth * distance * scaleDistance).toInt()
            val heightOffset = (initHeight * distance * scaleDistance).toInt()

            it.width = initWidth - widthOffset
            it.height = initHeight - heightOffset
            it.marginStart = initMarginStart + widthOffset / 2
            it.topMargin = initMarginTop + heightOffset / 2 + offsetY.toInt()

            // An upward drag gives a negative ratio, which enlarges the view. Only the top margin
            // is clamped, so the view cannot rise above its starting top.
            if (it.topMargin < initMarginTop){
                it.topMargin = initMarginTop
            }

            layoutParams = it
        }
    }

    /**
     * Every event passes through here before children or interception, so the recorded start state
     * is always fresh, even when a child handles the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val x = ev?.rawX ?: 0f
        val y = ev?.rawY ?: 0f

        val event = ev?.actionMasked
        when(event){
            MotionEvent.ACTION_DOWN -> {
                IntArray(2).let {
                    getLocationInWindow(it)
                    // Window coordinates become the margins that resetLocation and updateLocation
                    // later write.
                    initMarginTop = it[1]
                    initMarginStart = it[0]
                }
                initWidth = width
                initHeight = height
                initLocationX = x
                initLocationY = y
                // Cleared on each touch-down so a new touch starts as a normal touch until it
                // qualifies again.
                closeGesture = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (y - initLocationY > 50 && x - initLocationX < 80){
                    closeGesture = true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Once closeGesture is set, the next event is intercepted, and the children get a cancel.
        return super.onInterceptTouchEvent(ev) || closeGesture
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (closeGesture){
            val y = event?.rawY ?: 0f
            when(event?.actionMasked){
                MotionEvent.ACTION_MOVE -> {
                    if (initLocationY != 0f){
                        updateLocation(y - initLocationY)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Compares the raw vertical travel, not the capped ratio, with closeDistance.
                    if (y - initLocationY > closeDistance){
                        closeGestureBlock?.invoke()
                    }else{
                        resetLocation()
                    }
                    closeGesture = false
                }
                // A cancelled gesture always springs back and never dismisses.
                MotionEvent.ACTION_CANCEL -> {
                    resetLocation()
                    closeGesture = false
                }
            }
        }else{
            super.onTouchEvent(event)
        }
        return true
    }
}
