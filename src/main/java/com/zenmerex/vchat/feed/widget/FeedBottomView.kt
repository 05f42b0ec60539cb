/*
 * A FrameLayout that inflates the feed bottom bar into itself and shows a FeedDetailBean's like
 * state and counts through refresh. Zero or negative counts show a text label instead of a number.
 * Counts above 99 are capped, so 150 shows "99+" and 7 shows "7".
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.databinding.LayoutFeedBottomBinding

class FeedBottomView : FrameLayout {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child during
     * construction.
     */
    val binding: LayoutFeedBottomBinding = LayoutFeedBottomBinding.inflate(LayoutInflater.from(context), this, true)

    fun refresh(feed: FeedDetailBean){
        // A likeStatus of 1 shows the liked icon. Any other value shows the plain icon, and only
        // that branch sets the like text color.
        if (feed.likeStatus == 1){
            binding.feedBottomLikeIcon.setImageResource(R.drawable.ic_feed_liked)
        } else {
            binding.feedBottomLikeIcon.setImageResource(R.drawable.ic_feed_like)
            binding.feedBottomLikeText.setTextColor(Color.parseColor("#ff000000"))
        }
        if (feed.likeCount <= 0){
            binding.feedBottomLikeText.text = "赞"
        } else{
            binding.feedBottomLikeText.text = if (feed.likeCount > 99) "99+" else feed.likeCount.toString()
        }
        if (feed.commentCount <= 0){
            binding.feedBottomCommentText.text = "评论"
        } else{
            binding.feedBottomCommentText.text = if (feed.commentCount > 99) "99+" else feed.commentCount.toString()
        }
    }
}
