/*
 * Stateless helpers that animate a nullable view and do nothing when it is null. The scale pulses
 * give a BounceInAnimator's animatorAgent two ObjectAnimators, one for scaleX and one for scaleY,
 * with the same keyframes, to play together. The show and hide helpers use view Animations
 * instead: either an XML resource or an AnimationSet of a fade plus a scale. Each sets visibility
 * when its animation starts or, for showOrHideViewCenter's hide, when it ends, and optional
 * callbacks fire from the animation listeners.
 */
package com.zenmerex.vchat.base.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.animation.BounceInAnimator

object AnimHelper {
    const val MATCH_ANIM_DURATION = 200L

    /**
     * The keyframes in float drive both axes: the default 1, 1.1, 1, 0.9, 1 grows by 10%, returns,
     * shrinks by 10% and settles at natural size. The callback is wired to both the end listener
     * and the cancel listener.
     */
    fun playScaleAnim(view: View?,
                      duration: Long = 300,
                      float: FloatArray = floatArrayOf(1f, 1.1f, 1f, 0.9f, 1f),
                      callback: () -> Unit = {}) {
        if (view != null) {
            val bounceViewAnimator =
                BounceInAnimator()
            bounceViewAnimator.setDuration(duration)
            // The spread operator passes the array as ofFloat's vararg keyframes, which are spaced
            // evenly in time.
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", *float)
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", *float)
            bounceViewAnimator.animatorAgent.playTogether(scaleX, scaleY)
            bounceViewAnimator.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    callback.invoke()
                }

                override fun onAnimationStart(animation: Animator) {}
            })
            bounceViewAnimator.start()
        }
    }

    /**
     * A call with only a view binds here rather than to the defaulted overload, because Kotlin
     * prefers the candidate that needs no default arguments; it plays the same pulse with duration
     * 300 and no listener.
     */
    fun playScaleAnim(view: View?) {
        if (view != null) {
            val bounceViewAnimator =
                BounceInAnimator()
            bounceViewAnimator.setDuration(300)
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1f, 1.1f, 1f, 0.9f, 1f))
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1f, 1.1f, 1f, 0.9f, 1f))
            bounceViewAnimator.animatorAgent.playTogether(scaleX, scaleY)
            bounceViewAnimator.start()
        }
    }

    fun showOrHideViewCenter(view: View?, show: Boolean) {
        if (view == null) return
        val animation: Animation = if (show) {
            AnimationUtils.loadAnimation(view?.context, R.anim.anim_alpha_scale_show)
        } else {
            AnimationUtils.loadAnimation(view?.context, R.anim.anim_alpha_scale_hide)
        }
        // The view is made visible first, even when hiding, so a GONE view can draw its show
        // animation.
        view?.visibility = View.VISIBLE
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Only the hide case changes visibility at the end; the view leaves layout after
                // the fade-out has played, and a shown view simply stays VISIBLE.
                if (!show) {
                    view?.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // A null view returns before loadAnimation, so nothing is loaded or started.
        view?.startAnimation(animation)
    }

    /**
     * Fades in over 500 ms without changing visibility.
     */
    fun showViewAlpha0To1(view: View?) {
        view?.startAnimation(AlphaAnimation(0f, 1.0f).apply { duration = 500 })
    }

    // to strong
    fun strongView(view: View?, callback: () -> Unit = {}) {
        // AnimationSet(false) lets each child keep its own interpolator, so the fade uses the
        // default and the scale accelerates. The alpha that is started alone is replaced straight
        // away by the set's startAnimation, because a view holds one Animation at a time. The set
        // fades from 0 to 1 and grows in over 150 ms.
        view?.apply {
            val set = AnimationSet(false)
            val alpha = AlphaAnimation(0f, 1f)
            alpha.duration = 150
            this.startAnimation(alpha)
            set.addAnimation(alpha)
            // height grows from 0, anchored at the bottom edge
            val translateOut = ScaleAnimation(1f, 1f, 0f, 1f, 1, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f)
            translateOut.duration = 150
            translateOut.interpolator = AccelerateInterpolator()
            set.addAnimation(translateOut)
            this.startAnimation(set)
            set.setAnimationListener(object :Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            // The view is made visible here so it is drawn while the set runs and stays shown
            // after it.
            this.visibility = View.VISIBLE
        }
    }

    // weak to center
    fun weakCenterView(view: View?) {
        // Fades from 1 to 0 while both axes shrink to 0 over 150 ms; the four-argument
        // ScaleAnimation pivots at the view's top-left corner, and no callback is offered.
        view?.apply {
            val set = AnimationSet(false)
            val alpha = AlphaAnimation(1f, 0f)
            alpha.duration = 150
            this.startAnimation(alpha)
            set.addAnimation(alpha)
            val translateOut = ScaleAnimation(1f, 0f, 1f, 0f)
            translateOut.duration = 150
            translateOut.interpolator = AccelerateInterpolator()
            set.addAnimation(translateOut)
            this.startAnimation(set)
            this.visibility = View.INVISIBLE
        }
    }

    // to weak
    fun weakView(view: View?, callback: () -> Unit = {}) {
        // Mirrors strongView: the view fades out while its height collapses toward the bottom
        // edge, and callback runs from the end listener, which is attached before the set starts.
        view?.apply {
            val set = AnimationSet(false)
            val alpha = AlphaAnimation(1f, 0f)
            alpha.duration = 150
            this.startAnimation(alpha)
            set.addAnimation(alpha)
            // height shrinks to 0, anchored at the bottom edge
            val translateOut = ScaleAnimation(1f, 1f, 1f, 0f, 1, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f)
            translateOut.duration = 150
            translateOut.interpolator = AccelerateInterpolator()
            set.addAnimation(translateOut)
            set.setAnimationListener(object :Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            this.startAnimation(set)
            // INVISIBLE keeps the view's layout space, and because neither animation uses
            // fillAfter, the view stays hidden after the set ends instead of going back to full
            // opacity.
            this.visibility = View.INVISIBLE
        }
    }
}
