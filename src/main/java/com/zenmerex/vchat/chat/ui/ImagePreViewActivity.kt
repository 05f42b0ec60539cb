/*
 * Shows a full-screen preview of an image that zooms out of a thumbnail rectangle to fill the
 * root, and zooms back before the activity closes. initView reads the platform's short animation
 * time, loads the image, and calls show after the first global layout. show turns the thumbnail
 * rect into startBounds and startScale. dismiss reuses those values to play the same movement in
 * reverse and then finish. currentAnimator holds the animation that is running, so dismiss can
 * cancel it before starting the return.
 */
package com.zenmerex.vchat.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityImagePreviewBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class ImagePreViewActivity : BaseImplActivity<ActivityImagePreviewBinding>() {
    override fun inflateBinding(): (LayoutInflater) -> ActivityImagePreviewBinding =
        ActivityImagePreviewBinding::inflate
    /**
     * show and initView dereference this with !!, so the launch must supply image preview
     * arguments.
     */
    val args by lazyX { parcelArgs as Args.ImgPreViewArgs? }
    private var currentAnimator: Animator? = null
    /**
     * Stays 0 until initView reads config_shortAnimTime.
     */
    private var shortAnimationDuration = 0

    /**
     * Null until show runs. Until then dismiss returns at once, so a back press or tap does not
     * close the screen.
     */
    private var startBounds: RectF? = null
    private var startScale = 0f

    override fun observeData() {

    }

    /**
     * Animates from the current position and scale back to the thumbnail area. Because the pivot
     * is the top-left corner, moving X/Y to startBounds' corner while scaling to startScale lays
     * the image back over the thumbnail.
     */
    private fun dismiss() {
        if (startBounds == null) {
            return
        }
        currentAnimator?.cancel()
        val animatorSet = AnimatorSet()
        animatorSet.play(
            ObjectAnimator.ofFloat(
                binding.imageView,
                View.X,
                startBounds!!.left
            )
        )
            .with(
                ObjectAnimator.ofFloat(
                    binding.imageView,
                    View.Y,
                    startBounds!!.top
                )
            )
            .with(
                ObjectAnimator.ofFloat(
                    binding.imageView,
                    View.SCALE_X, startScale
                )
            )
            .with(
                ObjectAnimator.ofFloat(
                    binding.imageView,
                    View.SCALE_Y, startScale
                )
            )
        animatorSet.duration = shortAnimationDuration.toLong()
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Both cancel and end finish with the fade transition, so an interrupted exit still
            // closes the activity.
            override fun onAnimationCancel(animation: Animator) {
                currentAnimator = null
                finish()
                overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
            }

            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                finish()
                overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
            }
        })
        animatorSet.start()
        currentAnimator = animatorSet
    }

    private fun show() {

        val rect = args!!.rect
        val finalBounds = Rect()
        val globalOffset = Point()
        binding.root.getGlobalVisibleRect(finalBounds, globalOffset)
        // The thumbnail rect and finalBounds are both moved back into root-local coordinates by
        // the root's global offset.
        rect.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)
        startBounds = RectF(rect)
        val finalBoundsF = RectF(finalBounds)
        val startScaleFinal: Float

        //计算缩放比例 并且居中裁剪位移
        if (finalBoundsF.width() / finalBoundsF.height()
            > startBounds!!.width() / startBounds!!.height()
        ) {
            startScaleFinal = startBounds!!.height() / finalBoundsF.height()
            startScale = startScaleFinal
            val startWidth = startScale * finalBoundsF.width()
            val deltaWidth = (startWidth - startBounds!!.width()) / 2
            startBounds!!.left -= deltaWidth.toInt()
            startBounds!!.right += deltaWidth.toInt()
        } else {
            startScaleFinal = startBounds!!.width() / finalBoundsF.width()
            startScale = startScaleFinal
            val startHeight = startScale * finalBoundsF.height()
            val deltaHeight = (startHeight - startBounds!!.height()) / 2
            startBounds!!.top -= deltaHeight.toInt()
            startBounds!!.bottom += deltaHeight.toInt()
        }

        // A top-left pivot makes scaling grow from the view's X/Y. This is what lets the bounds'
        // left and top be used directly as positions.
        binding.imageView.pivotX = 0f
        binding.imageView.pivotY = 0f
        val set = AnimatorSet()
        set.play(
            ObjectAnimator.ofFloat(
                binding.imageView,
                View.X,
                startBounds!!.left, finalBoundsF.left
            )
        )
            .with(
                ObjectAnimator.ofFloat(
                    binding.imageView,
                    View.Y,
                    startBounds!!.top, finalBoundsF.top
                )
            )
            .with(
                ObjectAnimator.ofFloat(
                    binding.imageView,
                    View.SCALE_X, startScaleFinal, 1f
                )
            )
            .with(
                ObjectAnimator.ofFloat(
                    binding.imageView,
                    View.SCALE_Y, startScaleFinal, 1f
                )
            )
        set.duration = shortAnimationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        // Unlike dismiss, this listener only clears currentAnimator and leaves the activity open.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                currentAnimator = null
            }

            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
            }
        })
        set.start()
        currentAnimator = set
    }

    override fun initEvent() {
        binding.root.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun load() {
    }

    override fun initView() {
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        // show needs the root's measured global bounds. Before layout they are empty, and the
        // ratio and scale math would divide by zero.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                show()
                binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        ImageLoadUtils.loadImage(binding.imageView, args!!.url)
    }

    /**
     * A back press plays the exit animation instead of finishing at once.
     */
    override fun onBackPressed() {
        dismiss()
    }



}
