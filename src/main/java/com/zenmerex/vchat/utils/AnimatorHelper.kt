/*
 * Animates a filter-name label using one shared, lazily created ValueAnimator. Over 800 ms the
 * animator slides the TextView by getDp(60) left or right while fading it out, then clears the
 * text. Every showFilterName call cancels and rewires that same animator, so only the newest label
 * animates. release cancels the animator and strips its listeners when the owner goes away.
 */
package com.zenmerex.vchat.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.recorder.FilterNameEvent

object AnimatorHelper {
    val filterNameAnim by lazyX { ValueAnimator() }

    fun release() {
        filterNameAnim.cancel()
        filterNameAnim.removeAllListeners()
        filterNameAnim.removeAllUpdateListeners()
    }

    fun showFilterName(tvFilter: TextView, bean: FilterNameEvent) {

        // Listeners are removed before cancel so the previous call's cancel and end callbacks do
        // not run against the view.
        if (filterNameAnim.isRunning) {
            filterNameAnim.removeAllListeners()
            filterNameAnim.removeAllUpdateListeners()
            filterNameAnim.cancel()
        }
        val dp = getDp(60).toFloat()
        tvFilter.text = bean.filterName
        tvFilter.translationX = 0f
        // Removal is repeated for the not-running case, so listeners left from a finished earlier
        // call do not pile up.
        filterNameAnim.removeAllListeners()
        filterNameAnim.removeAllUpdateListeners()
        filterNameAnim.duration = 800
        filterNameAnim.interpolator = AccelerateInterpolator()
        filterNameAnim.setFloatValues(0f, 1f)
        filterNameAnim.addUpdateListener {
            val value = it.animatedValue as Float
            // Endpoints are skipped and the end or cancel listener resets the view instead; for
            // example, value 0.5 with goRight shifts the label right by half of dp at alpha 0.5.
            if (value >= 1f || value <= 0f) return@addUpdateListener
            tvFilter.translationX = if (bean.goRight) dp * value else -dp * value
            tvFilter.alpha = 1f - value
        }
        filterNameAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                tvFilter.translationX = 0f
                tvFilter.text = ""
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                tvFilter.translationX = 0f
                tvFilter.text = ""
            }
        })
        filterNameAnim.start()
    }

}
