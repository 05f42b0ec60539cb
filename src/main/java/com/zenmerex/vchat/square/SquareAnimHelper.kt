/*
 * Builds a two-second show-and-hide animation for a tip view, which the caller must start. Two
 * linear ObjectAnimators run together in one AnimatorSet, one moving translationY and one changing
 * alpha. Only the translation animator has a listener, and it controls visibility: the view
 * becomes visible at start and is hidden again on end or cancel.
 */
package com.zenmerex.vchat.square

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator
import com.zenmerex.vchat.utils.getDp

/**
 * Slides the tip view in from above, holds it, then slides it back out while fading.
 */
fun getRefreshShowAnim(view: View): AnimatorSet {
    // Keyframe fractions are of the 2000 ms duration: the view starts 45 dp above its place,
    // reaches rest by 400 ms, holds until 1600 ms, then returns up.
    val tipsString = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_Y,
        *arrayOf(
            Keyframe.ofFloat(0f, -45.getDp().toFloat()),
            Keyframe.ofFloat(0.2f, 0f),
            Keyframe.ofFloat(0.8f, 0f),
            Keyframe.ofFloat(1f, -45.getDp().toFloat())
        )
    )

    // Alpha ramps from 0.3 to 1 within the first 200 ms and back to 0.3 over the last 200 ms, so
    // the fade sits inside the slide.
    val propertyAlpha = PropertyValuesHolder.ofKeyframe(
        View.ALPHA,
        *arrayOf(
            Keyframe.ofFloat(0f, 0.3f),
            Keyframe.ofFloat(0.1f, 1f),
            Keyframe.ofFloat(0.9f, 1f),
            Keyframe.ofFloat(1f, 0.3f)
        )
    )
    val animatorSet = AnimatorSet()
    val objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(view, tipsString)
    val objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(view, propertyAlpha)
    objectAnimator1.interpolator = LinearInterpolator()
    objectAnimator2.interpolator = LinearInterpolator()
    objectAnimator1.duration = 2000
    objectAnimator2.duration = 2000
    objectAnimator1.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator?) {
            super.onAnimationCancel(animation)
            view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            view.visibility = View.VISIBLE
        }
    })
    animatorSet.play(objectAnimator1).with(objectAnimator2)
    return animatorSet
}
