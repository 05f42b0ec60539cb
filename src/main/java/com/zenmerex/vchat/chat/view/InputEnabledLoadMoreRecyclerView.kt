/*
 * Extends LoadMoreRecyclerView so that input can be switched off and a long press the list itself
 * handled makes the list invisible until release. dispatchTouchEvent passes each event to a
 * GestureDetector after normal dispatch; onTouchEvent stores in touchEvent whether the superclass
 * consumed the event, and onLongPress acts only when it did. On up or cancel the view is shown
 * again, and onLongPressEnd follows only an earlier onLongPressStart.
 */
package com.zenmerex.vchat.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zenmerex.vchat.widget.LoadMoreRecyclerView

class InputEnabledLoadMoreRecyclerView : LoadMoreRecyclerView {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(e: MotionEvent) {
            if (touchEvent) {
                visibility = View.INVISIBLE
                longPress = true
                listener?.onLongPressStart()
            }
        }

    })

    var inputEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val handle = super.dispatchTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            // Cleared at each new gesture, so a long press counts only if this gesture's events
            // reached onTouchEvent and were consumed there.
            touchEvent = false
        } else if (ev?.actionMasked == MotionEvent.ACTION_UP || ev?.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchEvent = false
            visibility = View.VISIBLE
            if (longPress) {
                longPress = false
                listener?.onLongPressEnd()
            }
        }
        return handle
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.onInterceptTouchEvent(ev)
        // The superclass call always runs; when inputEnabled is false its result is dropped and
        // the children keep the touch.
        return inputEnabled && result
    }

    internal var touchEvent = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        touchEvent = super.onTouchEvent(event)
        // With input disabled the event still goes to the superclass, but false is returned.
        return inputEnabled && touchEvent
    }

    internal var longPress = false

    var listener: OnLongPressListener? = null

    interface OnLongPressListener {

        fun onLongPressStart()

        fun onLongPressEnd()

    }

}
