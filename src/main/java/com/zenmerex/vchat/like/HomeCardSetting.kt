/*
 * Supplies fixed stack and swipe parameters for the home card view, plus a mutable slot for an
 * OnSwipeCardListener; only listener can change.
 */
package com.zenmerex.vchat.like

import com.zenmerex.vchat.like.view.widget.cardlib.OnSwipeCardListener

class HomeCardSetting {
    val showCount = 3

    fun getStackDirection(): Int = 1

    fun getSwipeDirection(): Int = 15

    fun couldSwipeOutDirection(): Int = 12

    fun getSwipeOutAnimDuration(): Int = 400

    val cardScale: Float = 0.1f

    val cardTranslateDistance: Int = 14

    val cardRotateDegree: Float = 15f

    fun getSwipeThreshold(): Float = 0.2f

    fun enableHardWare(): Boolean = true

    var listener: OnSwipeCardListener? = null
}
