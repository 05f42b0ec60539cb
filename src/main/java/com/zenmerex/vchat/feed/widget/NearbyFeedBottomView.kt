/*
 * Shows a feed's like state and its like and comment counts in the bottom bar of a nearby feed
 * item; NearbyFeedContentView calls refresh with the feed it binds, and each call overwrites the
 * icon and both labels.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.databinding.LayoutNearbyFeedBottomBinding

class NearbyFeedBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {

    val binding = LayoutNearbyFeedBottomBinding.inflate(LayoutInflater.from(context), this, true)


    fun refresh(feed: FeedDetailBean) {
        if (feed.likeStatus == 1) { // 已点赞
            binding.feedBottomLikeIcon.setImageResource(R.drawable.ic_feed_liked)
        } else {  // 未点赞
            binding.feedBottomLikeIcon.setImageResource(R.drawable.ic_feed_like)
            binding.feedBottomLikeText.setTextColor(Color.parseColor("#ff000000"))
        }
        // A zero or negative count shows a fixed label instead of a number.
        if (feed.likeCount <= 0) {
            binding.feedBottomLikeText.text = "赞"
        } else {
            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
            binding.feedBottomLikeText.text = if (feed.likeCount > 99) {
                "99+"
            } else {
                feed.likeCount.toString()
            }
        }
        if (feed.commentCount <= 0) {
            binding.feedBottomCommentText.text = "评论"
        } else {
            // Comment counts follow the same rule, so 0 shows the label, 42 shows "42" and 1000
            // shows "99+".
            binding.feedBottomCommentText.text = if (feed.commentCount > 99) {
                "99+"
            } else {
                feed.commentCount.toString()
            }
        }
    }
}
