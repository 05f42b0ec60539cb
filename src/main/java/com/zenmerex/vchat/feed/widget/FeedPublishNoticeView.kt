/*
 * Shows a dismissible card previewing a just-published feed, which opens the feed's detail screen
 * when tapped and hides itself after a delay. showFeedPublishNotice fills the thumbnail and click
 * handlers, makes the container visible and schedules the auto-hide as a lifecycle-bound delayed
 * job kept in job, so the close button can cancel it. onDetachedFromWindow cancels animatorSet.
 */
package com.zenmerex.vchat.feed.widget

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.task.delayOnLifecycle
import com.zenmerex.vchat.databinding.LayoutFeedPublishNoticeBinding
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.utils.dp

import kotlinx.coroutines.Job

class FeedPublishNoticeView:FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)

    val binding = LayoutFeedPublishNoticeBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Auto-hide delay in milliseconds, passed to delayOnLifecycle.
     */
    private val duration = 2000L
    private var animatorSet : AnimatorSet? = null
    private var job :Job? = null

    private fun hide(){
        binding.feedNoticeContainer.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }
    fun showFeedPublishNotice(feed: FeedDetailBean){
        // With no content items nothing changes, so the container keeps its current visibility and
        // no hide is scheduled.
        val first = feed.content.firstOrNull() ?:return
        // All three known types load the same icon, and any other type leaves the image from an
        // earlier call in place.
        when (first.type) {
            "image" -> {
                binding.feedNoticeImage.load(first.icon)
            }
            "video" -> {
                binding.feedNoticeImage.load(first.icon)
            }
            "burst_frames"->{
                binding.feedNoticeImage.load(first.icon)
            }
        }

        binding.feedNoticeContainer.setSafeOnClickListener {  }
        binding.feedNoticeContainer.setRadius(10.dp)
        binding.feedNoticeImage.setRadius(5.dp)
        binding.feedNoticeContainer.setSafeOnClickListener {
            val args = Args.FeedDetailArgs(feed, feed.feedId)
            val intent = Intent(context, FeedDetailActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                // The key is the activity class's toString() text, so the args can be read back
                // only under that exact string.
                putParcelable(FeedDetailActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
        binding.feedNoticeClose.setSafeOnClickListener {
            this@FeedPublishNoticeView.hide()
            // Cancelling the pending job keeps the delayed hide from running after a manual close.
            job?.cancel()
        }

        binding.feedNoticeContainer.visibility =View.VISIBLE
        // While an animation is running, the card is shown without scheduling an auto-hide.
        if (animatorSet?.isRunning == true) { return }

        job = delayOnLifecycle(duration) {
            this@FeedPublishNoticeView.hide()
        }
    }
}
