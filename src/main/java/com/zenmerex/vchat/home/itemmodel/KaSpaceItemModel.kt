/*
 * Builds a list row that shows one of two things: the latest friend feed, parsed from the JSON in
 * newFeedContent and shown with an avatar and time, or an analog clock that ticks while the row is
 * on screen. A comment-count badge replaces the right icon when there are comments. The clock
 * starts from attachedToWindow, and from bindData when no animation exists yet. detachedFromWindow
 * cancels it and nulls rotateAnimation, so a null field means no clock is running.
 */
package com.zenmerex.vchat.home.itemmodel

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.gone
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.show
import com.zenmerex.vchat.databinding.ItemFriendListKaBinding
import com.zenmerex.vchat.utils.TimeUtils
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import java.util.Calendar

/**
 * A blank newFeedContent selects the clock. A count above zero shows the badge.
 */
class KaSpaceItemModel(
    var newFeedContent: String = "",
    var feedCommentCount: Int = 0
) : CementModel<KaSpaceItemModel.ItemHolder>() {

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemFriendListKaBinding.bind(view)
    }

    /**
     * Set by startClock and cleared by cancelClock. bindData uses null to decide whether to start
     * a clock.
     */
    var rotateAnimation: RotateAnimation? = null

    override fun getLayoutRes() = R.layout.item_friend_list_ka

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = ViewHolderCreator { ItemHolder(it) }

    override fun attachedToWindow(holder: ItemHolder) {
        super.attachedToWindow(holder)
        // startClock returns early when the clock view is hidden, so on a row showing a feed this
        // does nothing.
        startClock(holder.binding)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val binding = holder.binding
        if (newFeedContent.isNotBlank()) {
            val adapter = WowoKit.moshi.adapter(FeedDetailBean::class.java)
            val data = adapter.fromJson(newFeedContent)
            // If parsing gives null or the user has no thumbnail, nothing in this branch runs and
            // the views keep their previous state.
            if (data != null && ((data.user?.photo?.thumbnail?.isNotBlank() == true))) {
                with(binding) {
                    content.show()
                    headImg.show()
                    ivClock.gone()
                    ivClock.clearAnimation()
                    ivClockHour.gone()
                    ivClockMinute.gone()
                    content.text =
                        TimeUtils.getTimeFormat2(data.timeStamp * 1000) + " 你的好友发了新的时刻"
                    headImg.load(data.user?.photo?.thumbnail ?: "")
                    headImg.setBackgroundResource(R.drawable.bg_white_corners_stroke_30)
                }
            }
        } else {
            with(binding) {
                content.gone()
                content.text = ""
                headImg.gone()
                ivClock.show()
                ivClockHour.show()
                ivClockMinute.show()
                // The clock starts only if none is running, so rebinding an attached row does not
                // reset the hands.
                rotateAnimation.let {
                    if (it == null) {
                        startClock(binding)
                    }
                }
            }
        }

        // For example, a count of 3 hides the right icon and shows "3" in the badge.
        if (feedCommentCount > 0) {
            with(binding) {
                rightIcon.gone()
                tvMessageUnread.show()
                tvMessageUnread.text = feedCommentCount.toString()
            }
        } else {
            with(binding) {
                rightIcon.show()
                tvMessageUnread.gone()
            }
        }
    }

    override fun detachedFromWindow(holder: ItemHolder) {
        super.detachedFromWindow(holder)
        cancelClock(holder.binding)
    }

    /**
     * A change to either field makes the diff rebind the row.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is KaSpaceItemModel) {
            newFeedContent == item.newFeedContent
                    && feedCommentCount == item.feedCommentCount
        } else super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>) = item is KaSpaceItemModel

    private fun cancelClock(binding: ItemFriendListKaBinding) {
        binding.ivClock.clearAnimation()
        rotateAnimation = null
    }

    private fun startClock(binding: ItemFriendListKaBinding) {
        // Runs only when the clock is visible, so the feed layout never gets a spinning clock.
        if (binding.ivClock.visibility != View.VISIBLE) return
        // One full turn around the view's centre every 60000 ms makes ivClock the second hand, one
        // revolution per minute.
        rotateAnimation = RotateAnimation(
            0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000 * 60
        }
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.repeatCount = Animation.INFINITE
        val ca = Calendar.getInstance()
        // Calendar.HOUR is on a 12-hour scale from 0 to 11, which matches a clock face.
        var hour = ca[Calendar.HOUR]
        var minute = ca[Calendar.MINUTE]
        val second = ca[Calendar.SECOND]
        binding.run {
            // Each second or minute is 6 degrees (360/60). The hour hand moves 30 degrees per hour
            // plus half a degree per minute, so 3:20 gives 90 + 10 = 100 degrees. The second
            // hand's static rotation adds to the animated one, so it starts at the current second.
            ivClock.rotation = (6 * second).toFloat()
            ivClockMinute.rotation = (6 * minute).toFloat()
            ivClockHour.rotation = 30 * hour + 30f * minute / 60
        }
        rotateAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {}

            // Each repeat marks one elapsed minute. At 11:59, minute 59 + 1 is not below 60, so
            // hour becomes 12 and minute 0, and the wrap check then resets hour to 0. hour and
            // minute are locals captured by this listener, so every startClock call counts on its
            // own.
            override fun onAnimationRepeat(animation: Animation?) {
                if (minute + 1 < 60) {
                    minute += 1
                } else {
                    hour += 1
                    minute = 0
                }
                if (hour >= 12) {
                    hour = 0
                }
                binding.run {
                    ivClockMinute.rotation = (6 * minute).toFloat()
                    ivClockHour.rotation = 30 * hour + 30f * minute / 60
                }
            }
        })
        // Clears any earlier animation on the view before the new one starts, so two rotations
        // never stack.
        binding.ivClock.clearAnimation()
        binding.ivClock.startAnimation(rotateAnimation)
    }
}
