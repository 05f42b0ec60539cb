/*
 * start installs a touch listener on the track pad that feeds each event to a pinch detector and a
 * drag detector, then asks for an adjustment when the gesture ends. Nothing happens until start is
 * called.
 */
package com.zenmerex.vchat.base.ui.crop.internal

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Reads drag and pinch gestures on [trackPad] (the grid over the crop target) and hands them to
 * [animator]; lifting the last finger lets the animator put the target back over the frame.
 */
class GestureAnimation(private val trackPad: View, private val animator: GestureAnimator) {

    @SuppressLint("ClickableViewAccessibility")
    fun start() {
        val scaleDetector = ScaleGestureDetector(trackPad.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    animator.scale(detector.scaleFactor)
                    return true
                }
            })
        val moveDetector = GestureDetector(trackPad.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector follow the sequence; otherwise onScroll
            // never fires.
            override fun onDown(e: MotionEvent) = true

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Scroll distances are the previous position minus the new one, so they are
                // negated to move with the finger.
                animator.move(-distanceX, -distanceY)
                return true
            }
        })
        trackPad.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            moveDetector.onTouchEvent(event)
            // Only the last finger leaving, or a cancel, triggers the adjustment; lifting one of
            // two fingers does not.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                animator.adjust()
            }
            true
        }
    }
}
