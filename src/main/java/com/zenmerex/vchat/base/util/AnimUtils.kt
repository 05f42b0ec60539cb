package com.zenmerex.vchat.base.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.zenmerex.vchat.base.util.anim.OnAnimationEndListener

/** View animations: slides in and out with a fade, and animations to start on a view. */
object AnimUtils {

    fun hideToTop(view: View, gone: Boolean, duration: Long, listener: OnAnimationEndListener?) = Default.hideToTop(view, gone, duration, listener)

    fun hideToBottom(view: View, gone: Boolean, duration: Long, listener: OnAnimationEndListener?) = Default.hideToBottom(view, gone, duration, listener)

    fun showFromTop(view: View, duration: Long) = Default.showFromTop(view, duration)

    fun showFromBottom(view: View, duration: Long) = Default.showFromBottom(view, duration)

    object Default {
        /** Slides the view up out of sight while fading it; gone: GONE afterwards, else INVISIBLE. */
        fun hideToTop(view: View, gone: Boolean, duration: Long, listener: OnAnimationEndListener?) =
            hide(view, -1f, gone, duration, listener)

        fun hideToBottom(view: View, gone: Boolean, duration: Long, listener: OnAnimationEndListener?) =
            hide(view, 1f, gone, duration, listener)

        fun showFromTop(view: View, duration: Long) = show(view, -1f, duration)

        fun showFromBottom(view: View, duration: Long) = show(view, 1f, duration)

        private fun hide(view: View, toY: Float, gone: Boolean, duration: Long, listener: OnAnimationEndListener?) {
            val anim = slide(0f, toY, 1f, 0f, duration)
            anim.setAnimationListener(object : OnAnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = if (gone) View.GONE else View.INVISIBLE
                    listener?.onAnimationEnd(animation)
                }
            })
            view.startAnimation(anim)
        }

        private fun show(view: View, fromY: Float, duration: Long) {
            view.visibility = View.VISIBLE
            view.startAnimation(slide(fromY, 0f, 0f, 1f, duration))
        }

        private fun slide(fromY: Float, toY: Float, fromAlpha: Float, toAlpha: Float, duration: Long) =
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY))
                addAnimation(AlphaAnimation(fromAlpha, toAlpha))
                this.duration = duration
            }
    }

    object Animations {
        /** Fades out and back in, over and over. */
        fun newFadeAwayForever(duration: Long): Animation = AlphaAnimation(1f, 0.2f).apply {
            this.duration = duration
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        fun newZoomInAnimation(duration: Long): Animation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                this.duration = duration
            }
    }
}
