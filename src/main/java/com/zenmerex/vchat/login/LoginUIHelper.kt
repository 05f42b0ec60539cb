/*
 * Builds a decaying left-right shake for one to three views. Every view is animated from the same
 * keyframe holder, so all of them move in step.
 */
package com.zenmerex.vchat.login

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

import com.zenmerex.vchat.utils.dp

object LoginUIHelper {

    fun getAgreementAnim(
        view1: View,
        view2: View? = null,
        view3: View? = null
    ): AnimatorSet {
        // Keyframe offsets shrink in size and alternate in sign (-15, 14, -10, 8, -6, 4 dp), then
        // return to 0. With the 2000 ms set duration, the first peak lands at 0.1 × 2000 = 200 ms.
        val pvhNoice = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -15.dp.toFloat()),
            Keyframe.ofFloat(0.2f, 14.dp.toFloat()),
            Keyframe.ofFloat(0.4f, -10.dp.toFloat()),
            Keyframe.ofFloat(0.6f, 8.dp.toFloat()),
            Keyframe.ofFloat(0.8f, -6.dp.toFloat()),
            Keyframe.ofFloat(0.9f, 4.dp.toFloat()),
            Keyframe.ofFloat(1f, 0f)
        )
        return AnimatorSet().apply {
            play(
                ObjectAnimator.ofPropertyValuesHolder(
                    view1, pvhNoice
                )
            ).apply {
                // Null optional views are skipped. with() attaches each extra animator to view1's
                // builder, so they all start together.
                view2?.also {
                    with(ObjectAnimator.ofPropertyValuesHolder(it, pvhNoice))
                }
                view3?.also {
                    with(ObjectAnimator.ofPropertyValuesHolder(it, pvhNoice))
                }
            }
            // The duration set on the AnimatorSet overrides the duration of each child animator.
            duration = 2000
        }
    }

}
