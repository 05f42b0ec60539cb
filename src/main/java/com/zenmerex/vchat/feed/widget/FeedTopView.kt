/*
 * Renders the header row of a feed item: avatar, display name, an optional location, and either a
 * more button in list mode or badge and follow controls in detail mode. refresh fills the row from
 * a FeedDetailBean. refreshTitle separately sets or hides the line above it, which says the
 * current user liked or commented on the feed. Both methods work only through the inflated
 * binding, which every constructor creates first.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.LikeOrCommentFeedBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutFeedTopBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.utils.getDp

class FeedTopView : FrameLayout {

    val binding: LayoutFeedTopBinding

    /**
     * Each constructor inflates the layout into this view and rounds the follow button with a 10dp
     * radius, so binding is ready whichever constructor the framework calls.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutFeedTopBinding.inflate(LayoutInflater.from(context), this, true)
        binding.followUserView.setRadius(getDp(10))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutFeedTopBinding.inflate(LayoutInflater.from(context), this, true)
        binding.followUserView.setRadius(getDp(10))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutFeedTopBinding.inflate(LayoutInflater.from(context), this, true)
        binding.followUserView.setRadius(getDp(10))
    }

    fun refresh(feed: FeedDetailBean, isDetail: Boolean = false) {
        ImageLoadUtils.loadImage(binding.feedAvatar, feed.user?.photo?.thumbnail, R.color.kaka_fffafafc)
        binding.feedName.text = feed.user?.displayName
        // The location text and its icon share one visibility, so the icon never shows without a
        // name.
        if (feed.locationBean != null) {
            binding.feedLocation.visibility = View.VISIBLE
            binding.feedLocationIcon.visibility = View.VISIBLE
            binding.feedLocation.text = feed.locationBean?.name
        } else {
            binding.feedLocation.visibility = View.GONE
            binding.feedLocationIcon.visibility = View.GONE
        }
        binding.feedMore.visibility = if (isDetail) View.GONE else View.VISIBLE
        // In detail mode the badge row is refreshed only when the user has badges, and its
        // visibility is not set here, so it keeps its previous state. List mode hides both the
        // badge and follow views.
        if (isDetail) {
            val badges = feed.user?.badges
            if (badges != null) {
                binding.badgeView.refresh("small", badges)
            }
            binding.followUserView.visibility = if (FollowHelper.isShowFollow(feed.user)) View.VISIBLE else View.GONE
        } else {
            binding.badgeView.visibility = View.GONE
            binding.followUserView.visibility = View.GONE
        }
    }

    fun refreshTitle(likeOrCommentFeedBean: LikeOrCommentFeedBean?) {
        // A null bean hides the title and leaves its old text in place. Type 1 yields the like
        // text and type 2 the comment text. Any other type hides the title again inside the when
        // and sets no text.
        binding.feedLikeOrCommentTitle.visibility = if (likeOrCommentFeedBean == null) View.GONE else View.VISIBLE
        val title = likeOrCommentFeedBean?.let { bean ->
            val time = FeedUtil.getLikeOrCommentTime(bean.timestamp * 1000)
            when (bean.type) {
                1 -> "我 $time 点赞了动态"
                2 -> "我 $time 评论了动态"
                else -> {
                    binding.feedLikeOrCommentTitle.visibility = View.GONE
                    null
                }
            }
        }
        title?.let {
            binding.feedLikeOrCommentTitle.text = it
        }
    }
}
