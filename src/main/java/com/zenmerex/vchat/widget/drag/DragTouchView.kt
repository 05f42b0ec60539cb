/*
 * Wraps a draggable child and, once an OnScaleDragListener is set, feeds its touch events to a
 * DragViewAttachHelper. The helper's drag callbacks are relayed to an IDragShowView found by id in
 * the root view. On drag start, this view turns invisible, and the view to scale (the one set with
 * setShowView, or else the listener's getScaleView) is handed to the show view at this view's
 * window rectangle. Updates pass straight through. On drag end, the show view animates back, then
 * the end block re-adds the view here and notifies the listener.
 */
package com.zenmerex.vchat.widget.drag

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zenmerex.vchat.R

class DragTouchView : FrameLayout {

    private var showView: View? = null
    private var showViewId = R.id.drag_show_view

    private val dragListenerWrapper: DragViewAttachHelper.OnScaleDragListener =
        object : DragViewAttachHelper.OnScaleDragListener {
            override fun onDragStart() {
                this@DragTouchView.onDragStart()
            }

            override fun onDragEnd() {
                getDragShowView()?.onDragEnd(showViewAnimationEndBlock)
            }

            override fun updateLocation(scaleFactor: Float, offsetX: Int, offsetY: Int) {
                getDragShowView()?.updateLocation(scaleFactor, offsetX, offsetY)
            }
        }

    private val attachHelper = DragViewAttachHelper(this).apply {
        scaleDragListener = dragListenerWrapper
    }

    private var dragListener: OnScaleDragListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var showLayout: IDragShowView? = null

    /**
     * The first match is cached, so a later setDragShowViewId call does not change it; returns
     * null if no view with the id implements IDragShowView.
     */
    private fun getDragShowView(): IDragShowView? {
        if (null != showLayout) {
            return showLayout!!
        } else {
            val findView = rootView.findViewById<View?>(showViewId)
            if (null != findView && findView is IDragShowView) {
                showLayout = findView
                return findView
            }
        }
        return null
    }

    private fun getInitLocation(): Rect {
        val location = IntArray(2)
        getLocationInWindow(location)
        // Window coordinates; e.g. a view at (40, 300) of size 200x100 gives Rect(40, 300, 240,
        // 400).
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }

    private val showViewAnimationEndBlock: () -> Unit = {
        onDragEnd()
    }

    private fun onDragStart() {
        // INVISIBLE rather than GONE keeps this view's space in the layout while its content is
        // shown elsewhere.
        visibility = View.INVISIBLE
        getDragShowView()?.apply {
            showView(showView ?: dragListener?.getScaleView(), getInitLocation())
            dragListener?.onDragStart()
        }
    }

    private fun onDragEnd() {
        visibility = View.VISIBLE
        (showView ?: dragListener?.getScaleView())?.let {
            if (it.parent is ViewGroup) {
                val vp = it.parent as ViewGroup
                vp.removeView(it)
            }
            // Index 0 places the returned view beneath the other children.
            addView(it, 0, generateDefaultLayoutParams())
        }
        dragListener?.onDragEnd()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null != dragListener) {
            attachHelper.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return null != dragListener && attachHelper.onInterceptTouchEvent()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null == dragListener) {
            return super.onTouchEvent(event)
        }

        // With a listener set, the gesture is always consumed; a drag the helper handles also
        // cancels any pending long press.
        if (attachHelper.onTouchEvent(event)) {
            cancelLongPress()
        } else {
            super.onTouchEvent(event)
        }
        return true
    }

    fun setDragShowViewId(id: Int = R.id.drag_show_view) {
        this.showViewId = id
    }

    fun setOnScaleDragListener(dragListener: OnScaleDragListener?) {
        this.dragListener = dragListener
    }

    fun setShowView(view: View?) {
        this.showView = view
    }

    interface OnScaleDragListener {

        fun onDragStart()

        fun onDragEnd()

        fun getScaleView(): View?
    }
}
