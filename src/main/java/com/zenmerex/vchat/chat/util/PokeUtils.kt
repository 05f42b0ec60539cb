/*
 * Sizes an ImageView to a given height, plays an animated WebP resource in it once, and hides the
 * view again when the animation ends.
 */
package com.zenmerex.vchat.chat.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.base.util.thread.ThreadUtil
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.zenmerex.vchat.R
import com.zenmerex.vchat.widget.emoji.gif.WebpDrawableCreator

object PokeUtils {
    fun adjustLocationThenPlayChuo(
        baseView: View,
        newHeight: Int,
        playView: ImageView
    ) {
        playView.visibility = View.VISIBLE
        // Copies the existing params into ConstraintLayout.LayoutParams carrying the new height.
        val layoutParams = ConstraintLayout.LayoutParams(playView.layoutParams)
        layoutParams.height = newHeight
        playView.layoutParams = layoutParams

        // Inside the posted block the height is applied again, and then the drawable is loaded and
        // started.
        ThreadUtil.post {
            val newLayoutParams = playView.layoutParams
            newLayoutParams.height = newHeight
            playView.layoutParams = newLayoutParams

            val webpDrawable: WebpDrawable? =
                WebpDrawableCreator.getWebpDrawable(R.mipmap.animation_maobao, 360, 780)
            // hide the view once the animation has played
            webpDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                // setLoopCount(1) makes the animation play once. When it ends, this callback hides
                // the view and clears the drawable's callback to baseView.
                override fun onAnimationEnd(drawable: Drawable) {
                    playView.visibility = View.GONE
                    webpDrawable.callback = null
                }
            })
            webpDrawable?.setLoopCount(1)
            // Invalidation requests from the drawable go to baseView rather than to playView.
            webpDrawable?.callback = baseView
            playView.setImageDrawable(webpDrawable)
            webpDrawable?.start()
        }
    }
}
