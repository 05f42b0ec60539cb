/*
 * Turns multi-finger touch on the wrapped ViewGroup into a scale-and-drag session reported to an
 * OnScaleDragListener. Events passed to dispatchTouchEvent feed a ScaleGestureDetector, and its
 * onScaleBegin callback sets motionBegin. From then on onInterceptTouchEvent returns true, and
 * onTouchEvent reports centroid offsets with the latest scale factor until an up or cancel ends
 * the session. motionBegin is the state shared between the detector callbacks and the touch
 * handlers.
 */
package com.zenmerex.vchat.widget.drag

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup

class DragViewAttachHelper(private val view: ViewGroup) {

    /**
     * Last centroid in whole pixels; 0 means no previous sample, so the next move only records a
     * baseline instead of reporting an offset.
     */
    private var preLocationX = 0
    private var preLocationY = 0
    /**
     * Latest incremental scale from the detector; it is reset to 0 when scaling begins and ends,
     * so moves after the pinch ends report 0.
     */
    private var scaleFactor =0f
    @Volatile
    private var motionBegin = false
    var scaleDragListener:OnScaleDragListener?=null

    private val scaleDetector= ScaleGestureDetector(view.context,object : ScaleGestureDetector.OnScaleGestureListener
        {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                detector?.apply {
                    this@DragViewAttachHelper.scaleFactor = detector.scaleFactor
                }
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // The state is cleared before the listener is told, so the first move of a new
                // session only sets the baseline.
                motionBegin = true
                scaleFactor = 0f
                preLocationX = 0
                preLocationY = 0
                scaleDragListener?.onDragStart()
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                scaleFactor = 0f
            }
        })

    interface OnScaleDragListener
    {
        fun onDragStart()
        fun onDragEnd()
        fun updateLocation(scaleFactor: Float, offsetX: Int, offsetY: Int)
    }

    /**
     * Returns false for every event; with two or more pointers it asks ancestors not to intercept,
     * so an enclosing container does not take the pinch.
     */
    fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if(it.pointerCount>1)
            {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // A null event returns false without reaching the detector.
        scaleDetector.onTouchEvent(event ?: return false)
        return false
    }

    fun onInterceptTouchEvent():Boolean
    {
        return motionBegin
    }


    fun onTouchEvent(event: MotionEvent?):Boolean
    {
        if(motionBegin)
        {
            when(event?.actionMasked)
            {
                // Adding or lifting a finger shifts the centroid, so the baseline is reset to
                // avoid reporting that jump as a drag.
                MotionEvent.ACTION_DOWN,MotionEvent.ACTION_POINTER_DOWN,MotionEvent.ACTION_POINTER_UP ->
                {
                    preLocationX = 0
                    preLocationY = 0
                }
                MotionEvent.ACTION_MOVE->
                {
                    var x = 0f
                    var y=0f
                    // Averages all pointers. Example: pointers at (100,200) and (300,400) give
                    // (200,300); with a previous centroid of (190,290) the listener gets offset
                    // (10,10).
                    val count= event.pointerCount
                    for(i in 0 until count)
                    {
                        x+=event.getX(i)
                        y+=event.getY(i)
                    }
                    x/=count
                    y/=count
                    if(preLocationX!=0&&preLocationY!=0)
                    {
                        scaleDragListener?.updateLocation(scaleFactor,(x-preLocationX).toInt(),(y-preLocationY).toInt())
                    }
                    preLocationX = x.toInt()
                    preLocationY = y.toInt()
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->
                {
                    // Ends the session; returning true consumes the final event.
                    scaleDragListener?.onDragEnd()
                    motionBegin = false
                    return true
                }
            }
        }
        // True while a session is active, otherwise false.
        return motionBegin
    }
}
