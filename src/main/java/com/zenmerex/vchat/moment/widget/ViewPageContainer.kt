/*
 * Frame that claims every gesture reaching it, so that ancestors such as a scrolling pager cannot
 * take the gesture over.
 */
package com.zenmerex.vchat.moment.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ViewPageContainer : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On finger down, asks all ancestors not to intercept the rest of this gesture; a null
        // event skips the request.
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes every event, so none fall back to the parent's touch handling.
        super.onTouchEvent(event)
        return true
    }

}
