/*
 * Shows one feed post as a card: refresh stores the post and fills every view, covering time,
 * text, topic, location, mood, one media item, author, and the like and comment counts. The click
 * listeners read the stored post when tapped, so they do nothing useful until refresh has run.
 * Video and burst-frame media play muted on binding. onPause and detaching stop playback, and
 * onResume starts it again. refreshLikeAndComment can be called alone to update only the counters
 * after a like or comment changes.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutFeedCardBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.utils.getDp

class FeedCardView : FrameLayout {
    /**
     * Inflated and attached to this view while the properties are set up, so the init listeners
     * below can already reach every child view.
     */
    val binding = LayoutFeedCardBinding.inflate(LayoutInflater.from(context), this, true)
    var feed: FeedDetailBean? = null
    var likeClick: ((String, Boolean) -> Unit)? = null
    var commentClick: ((FeedDetailBean) -> Unit)? = null
    var avatarClick: ((FeedDetailBean) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        binding.feedCardLikeIcon.setSafeOnClickListener {
            // Passes the current like state (true when likeStatus is 1), not the new one. Before
            // refresh, the callback gets an empty id and false.
            likeClick?.invoke(feed?.feedId ?: "", feed?.likeStatus == 1)
        }
        binding.feedCardLikeText.setSafeOnClickListener {
            likeClick?.invoke(feed?.feedId ?: "", feed?.likeStatus == 1)
        }
        binding.feedCardCommentIcon.setSafeOnClickListener {
            // Taps do nothing while no feed is bound or no callback is set.
            feed?.let { commentClick?.let { c -> c(it) } }
        }
        binding.feedCardCommentText.setSafeOnClickListener {
            feed?.let { commentClick?.let { c -> c(it) } }
        }
        binding.feedCardAvatar.setSafeOnClickListener {
            feed?.let { avatarClick?.invoke(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops playback once the card leaves the window, so a recycled or removed card does not
        // keep playing.
        binding.contentVideo.stop()
        super.onDetachedFromWindow()
    }

    fun onPause() {
        binding.contentVideo.stop()
    }

    /**
     * Restarts playback, muted, only for video and burst-frame posts. It needs content to have at
     * least one element, and the first one must be a FeedContentBean.
     */
    fun onResume() {
        feed?.let {
            val content = (it.content[0] as FeedContentBean)
            if (content.type == "burst_frames" || content.type == "video") {
                binding.contentVideo.play(content.url)
                binding.contentVideo.setMuteMode(true)
            }
        }
    }

    fun refresh(feed: FeedDetailBean) {
        this.feed = feed
        // timeStamp is in seconds and the formatter takes milliseconds, so 5 becomes 5000.
        binding.feedCardTime.text = FeedUtil.getFeedShowTimeString(feed.timeStamp * 1000)
        setFeedContentAndTopic(feed)
        binding.ivMomentMood.load(feed.moodBean?.url ?: "")

        // A visible location row costs vertical space, so the text is limited to 5 lines instead
        // of 8.
        if (feed.locationBean != null) {
            binding.bgLocation.visibility = View.VISIBLE
            binding.tvLocation.text = feed.locationBean?.name
            binding.tvMomentContent.maxLines = 5
        } else {
            binding.tvMomentContent.maxLines = 8
            binding.bgLocation.visibility = View.GONE
        }

        // Only the first content item is displayed.
        val content = (feed.content[0] as FeedContentBean)

        // Video and burst frames share the same path: a cover image, then muted playback of the
        // URL. Any other type changes the visibility of neither media view.
        when (content.type) {
            "video" -> {
                binding.contentVideo.coverView.load(content.icon, placeholder = R.color.kaka_4c000000)
                binding.contentVideo.visibility = VISIBLE
                binding.contentAlbum.visibility = GONE
                binding.contentVideo.play(content.url)
                binding.contentVideo.setMuteMode(true)
            }
            "image" -> {
                binding.contentAlbum.load(content.url, content.icon, placeholder = R.color.kaka_4c000000)
                binding.contentAlbum.visibility = VISIBLE
                binding.contentVideo.visibility = GONE
            }
            "burst_frames" -> {
                binding.contentVideo.coverView.load(content.icon, placeholder = R.color.kaka_4c000000)
                binding.contentVideo.visibility = VISIBLE
                binding.contentAlbum.visibility = GONE
                binding.contentVideo.play(content.url)
                binding.contentVideo.setMuteMode(true)
            }
        }

        binding.feedCardAvatar.load(feed.user?.photo?.thumbnail ?: "")
        binding.feedCardName.text = feed.user?.displayName
        feed.user?.let {
            binding.ivUserSex.setImageResource(ProfileUtil.getSexResource(it.gender))
        }
        refreshLikeAndComment(feed)
    }

    private fun setFeedContentAndTopic(feedDetailBean: FeedDetailBean) {
        // An empty title hides the text view entirely.
        binding.tvMomentContent.visibility =
            if (feedDetailBean.title.isNotEmpty()) View.VISIBLE else View.GONE
        FeedUtil.setFeedText(binding.tvMomentContent, feedDetailBean.title)
        // A label, when present, takes the place of the plain topic. Otherwise the topic row shows
        // only if its name is non-empty.
        if (feedDetailBean.labelDetailBean != null) {
            binding.tvTopic.visibility = View.VISIBLE
            binding.momentTopicImage.visibility = View.VISIBLE
            binding.tvTopic.text = feedDetailBean.labelDetailBean?.name
        } else {
            binding.tvTopic.visibility =
                if (feedDetailBean.topic.name.isNotEmpty()) View.VISIBLE else View.GONE
            binding.momentTopicImage.visibility = if (feedDetailBean.topic.name.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvTopic.text = feedDetailBean.topic.name
        }
    }

    fun refreshLikeAndComment(feed: FeedDetailBean) {
        // likeStatus 1 means liked. The text colour is set to white only in the not-liked branch.
        if (feed.likeStatus == 1) {
            binding.feedCardLikeIcon.setImageResource(R.drawable.ic_feed_liked_white)
        } else {
            binding.feedCardLikeIcon.setImageResource(R.drawable.ic_feed_like_white)
            binding.feedCardLikeText.setTextColor(Color.parseColor("#ffffff"))
        }
        binding.feedCardLikeText.visibility =
            if (feed.likeCount == 0) View.GONE else View.VISIBLE
        binding.feedCardCommentText.visibility =
            if (feed.commentCount == 0) View.GONE else View.VISIBLE

        (binding.feedCardLikeIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // With zero likes the count text is gone, so the icon's end margin shrinks from 41dp
            // to 20dp.
            it.marginEnd = if (feed.likeCount == 0) 20.getDp() else 41.getDp()
            binding.feedCardLikeIcon.layoutParams = it
        }

        // Counts above 99 are capped for display, so 150 shows "99+" and 42 shows "42".
        binding.feedCardLikeText.text = if (feed.likeCount > 99) "99+" else feed.likeCount.toString()
        binding.feedCardCommentText.text = if (feed.commentCount > 99) "99+" else feed.commentCount.toString()
    }
}
