package com.zenmerex.vchat.like.view.widget.cardlib

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Holds the tunable values of the card stack and two hooks read by the layout manager and the
 * swipe callback. Subclasses override the open values, while the listener and the stop hook are
 * set through the setters.
 */
open class CardSetting {
    var listener: OnSwipeCardListener? = null
        private set
    private var stopSwipe: (() -> Boolean)? = null

    open val showCount = 3
    open val cardScale = 0.1f
    open val cardTranslateDistance = 14
    open val cardRotateDegree = 15f

    open fun getSwipeDirection(): Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    open fun getSwipeThreshold(): Float = 0.2f

    open fun getSwipeOutAnimDuration(): Int = 400

    fun setListener(listener: OnSwipeCardListener) {
        this.listener = listener
    }

    fun setStopSwipeListener(stop: () -> Boolean) {
        stopSwipe = stop
    }

    /**
     * With no stop hook set, swiping is always allowed.
     */
    fun isSwipeStopped(): Boolean = stopSwipe?.invoke() ?: false
}
