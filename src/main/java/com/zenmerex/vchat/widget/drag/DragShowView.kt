/*
 * Hosts a view lifted out of its normal parent so it can be scaled and moved freely, then animates
 * it back. showView reparents the view into this layout at a given window rectangle and saves that
 * rectangle. updateLocation then scales and shifts it relative to the saved size, and onDragEnd
 * animates it back to the saved rectangle with an AutoTransition. When the transition ends, the
 * stored callback runs, the view reference is dropped and this layout hides, which also lets the
 * next showView through.
 */
package com.zenmerex.vchat.widget.drag

import android.content.Context
import android.graphics.Rect
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible

class DragShowView : FrameLayout, IDragShowView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var showView: View? = null
    /**
     * True from a successful showView until the return transition ends; while it is set, showView
     * ignores new views.
     */
    private var viewParamInit = false

    private val defaultTransition = AutoTransition()
    /**
     * Holds the rectangle captured by showView: the lower size bound for scaling and the target of
     * the return animation. Only its width, height and margins are used.
     */
    private val resetLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    /**
     * Set by onDragEnd and cleared right after it is invoked, so one drag end runs its callback
     * once.
     */
    private var showViewAnimationEndBlock: (() -> Unit)? = null

    var muteVideo: Boolean = true

    init {
        defaultTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                viewParamInit = false
                // Runs the caller's callback first, while the view is still a child here.
                showViewAnimationEndBlock?.invoke()
                showViewAnimationEndBlock = null
                showView = null
                visibility = View.GONE
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {

            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionStart(transition: Transition) {
            }
        })
    }

    override fun onDragEnd(showViewAnimationEndBlock: () -> Unit) {
        this.showViewAnimationEndBlock = showViewAnimationEndBlock
        // beginDelayedTransition must come before the layout change, so that the next layout pass
        // animates from the current geometry to the saved one.
        TransitionManager.beginDelayedTransition(this, defaultTransition)
        resetLayoutParams()
    }

    override fun updateLocation(scale: Float, offsetX: Int, offsetY: Int) {
        val layoutParams = (showView ?: return).layoutParams as LayoutParams
        val offsetXInner: Int
        val offsetYInner: Int
        when {
            // A zero scale means pure translation: only offsetX and offsetY are applied.
            scale == 0f -> {
                offsetYInner = 0
                offsetXInner = offsetYInner
            }
            else -> {
                // Scales the current width, clamps it between the original width and SCALE_MAX
                // times it, and shifts the margin by half the change to keep the centre fixed;
                // e.g. original and current 200 with scale 1.5 gives 300, diff -100, so
                // marginStart moves 50 left.
                var newWidth = (layoutParams.width * scale).toInt()
                if (newWidth < resetLayoutParams.width) {
                    newWidth = resetLayoutParams.width
                }
                if (newWidth > resetLayoutParams.width * SCALE_MAX) {
                    newWidth = resetLayoutParams.width * SCALE_MAX
                }
                val diffWidth = layoutParams.width - newWidth
                offsetXInner = diffWidth / 2
                layoutParams.width = newWidth

                var newHeight = (layoutParams.height * scale).toInt()
                if (newHeight < resetLayoutParams.height) {
                    newHeight = resetLayoutParams.height
                }
                if (newHeight > resetLayoutParams.height * SCALE_MAX) {
                    newHeight = resetLayoutParams.height * SCALE_MAX
                }
                val diffHeight = layoutParams.height - newHeight
                offsetYInner = diffHeight / 2
                layoutParams.height = newHeight
            }
        }
        // Scale compensation and the drag offset are added to the margins on every call, so
        // offsetX and offsetY act as deltas, not absolute positions.
        layoutParams.marginStart += offsetX + offsetXInner
        layoutParams.topMargin += offsetY + offsetYInner
        showView?.layoutParams = layoutParams
    }

    override fun showView(view: View?, windowLocation: Rect) {
        if (viewParamInit || view == null) {
            return
        }
        visibility = View.VISIBLE
        // A view can have only one parent, so it is detached first; otherwise addView would throw.
        if (view.parent is ViewGroup) {
            val vp = view.parent as ViewGroup
            vp.removeView(view)
        }
        addView(view, generateDefaultLayoutParams())
        showView = view
        val location = IntArray(2)
        // Converts the window rectangle into margins inside this layout; e.g. a rectangle at
        // window x 120 with this layout at x 20 gives marginStart 100.
        getLocationInWindow(location)

        val layoutParams = showView?.layoutParams as LayoutParams
        layoutParams.marginStart = windowLocation.left - location[0]
        layoutParams.topMargin = windowLocation.top - location[1]
        layoutParams.width = windowLocation.width()
        layoutParams.height = windowLocation.height()

        // With no gravity, the margins position the view from the top-start corner.
        layoutParams.gravity = Gravity.NO_GRAVITY

        // Saves the starting geometry for clamping in updateLocation and for the return animation.
        resetLayoutParams.marginStart = layoutParams.marginStart
        resetLayoutParams.topMargin = layoutParams.topMargin
        resetLayoutParams.width = layoutParams.width
        resetLayoutParams.height = layoutParams.height

        showView?.layoutParams = layoutParams
        showView?.let { it.isVisible = true }
        viewParamInit = true
    }

    private fun resetLayoutParams() {
        val layoutParams = (showView ?: return).layoutParams as LayoutParams
        layoutParams.gravity = Gravity.NO_GRAVITY
        layoutParams.marginStart = resetLayoutParams.marginStart
        layoutParams.topMargin = resetLayoutParams.topMargin
        layoutParams.width = resetLayoutParams.width
        layoutParams.height = resetLayoutParams.height
        showView?.layoutParams = layoutParams
    }

    companion object {
        const val SCALE_MAX = 3
    }
}
