/*
 * Shows one feed entry: the first content item as an image or a playable video, the title, a topic
 * label, a time line with visibility suffixes for the viewer's own posts, and an optional mood
 * icon. Callers set detail mode through initView, then call refresh with each bean. Refresh
 * records the content type in type, which play, the drag listener and the player state listener
 * all read later. Playback starts through play, including after a drag-to-scale gesture ends, and
 * stops through stop or when the view leaves the window. The mute choice lives in FeedUtil.isMute,
 * so it is shared with anything else that reads that flag.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.gone
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.visible
import com.zenmerex.vchat.databinding.LayoutFeedContentBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.drag.DragTouchView
import com.mm.player.VideoPlayer

class FeedContentView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    val binding = LayoutFeedContentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Keeps its previous value when a refreshed feed has no content, so a reused view keeps the
     * old type.
     */
    var type = "image"
    var feedDetailBean: FeedDetailBean? = null
    /**
     * Read by refresh and by the player state listener, and set only through initView, so initView
     * must run before refresh for the voice button and time label to show.
     */
    var detail = false

    private val onDragListener = object : DragTouchView.OnScaleDragListener {
        override fun onDragStart() {

        }

        // A finished drag resumes playback through play with its default, muted argument; play
        // does nothing for images.
        override fun onDragEnd() {
            play()
        }

        override fun getScaleView(): View {
            // Picks the view the drag container scales, matching whichever of the two views
            // refresh made visible for that type.
            return when (type) {
                "video", "burst_frames" -> {
                    binding.feedContentVideo
                }
                else -> {
                    binding.feedContentAlbum
                }
            }
        }

    }


    fun refresh(feed: FeedDetailBean) {
        feedDetailBean = feed
        binding.feedContentContainer.setDragShowViewId(R.id.drag_show_view)
        binding.feedContentContainer.setOnScaleDragListener(onDragListener)
        binding.feedContentContainer.setRadius(getDp(10f))

        if (feed.content.isEmpty()) {
            binding.feedContentAlbum.gone()
            binding.feedContentVideo.gone()
        } else {
            // Only the first content item is shown; a type other than the three handled leaves the
            // visibility of both views as it was.
            val feedContent = feed.content[0]
            type = feedContent.type
            when (type) {
                "image" -> {
                    binding.feedContentAlbum.load(feedContent.icon)
                    binding.feedContentAlbum.visible()
                    binding.feedContentVideo.gone()
                }
                "video", "burst_frames" -> {
                    binding.feedContentVideo.coverView.load(feedContent.icon)
                    binding.feedContentVideo.videoUrl = feedContent.url
                    binding.feedContentVideo.visible()
                    binding.feedContentAlbum.gone()
                    // Keeps the cover up until the player reports state 5, where the state
                    // listener allows it to be hidden.
                    binding.feedContentVideo.canHideCover = false
                    binding.feedContentVideo.setOnStateChangedListener(onStatusChangeListener)
                }
            }
        }

        if (TextUtils.isEmpty(feed.title)) {
            binding.feedContentText.gone()
        } else {
            binding.feedContentText.visible()
            FeedUtil.setFeedText(binding.feedContentText, feed.title)
        }

        feed.labelDetailBean?.let {
            binding.feedContentTopicIcon.visible()
            binding.feedContentTopicText.visible()

            // The label name takes precedence; topic.name is used only when labelDetailBean is
            // null.
            binding.feedContentTopicText.text = feed.labelDetailBean?.name
        } ?: run {
            if (feed.topic.name.isEmpty()) {
                binding.feedContentTopicIcon.gone()
                binding.feedContentTopicText.gone()
            } else {
                binding.feedContentTopicIcon.visible()
                binding.feedContentTopicText.visible()

                binding.feedContentTopicText.text = feed.topic.name
            }
        }

        // The visibility and label suffixes appear only on feeds posted by the logged-in user.
        if (feed.user?.id == AccountManager.getLoginUserId() ) {
            // The time stamp is multiplied by 1000 before FeedUtil formats it.
            val time = FeedUtil.getFeedShowTimeString(feed.timeStamp * 1000)
            var status = ""
            // Status 3 and status 2 exclude each other, so at most one visibility suffix is added,
            // and labelMatch 0 may add a second; for example, status 3 with labelMatch 0 gives the
            // time followed by two " · " suffixes.
            status = if (feed.status == 3) {
                "$status · 仅自己可见"
            } else {
                ""
            }

            status = if (feed.status == 2) {
                "$status · 仅好友可见"
            } else {
                status
            }

            status = if (feed.labelMatch == 0 ) {
                "$status · 不符合标签主题"
            } else {
                status
            }

            binding.feedContentTime.text = time + status

        } else {
            val timeString = FeedUtil.getFeedShowTimeString(feed.timeStamp * 1000)
            binding.feedContentTime.text = timeString
        }


        val moodBean = feed.moodBean
        if (moodBean == null || moodBean.url?.isEmpty() != true) {
            binding.feedContentMood.visible()
            binding.feedContentMood.load(feed.moodBean?.url ?: "", placeholder = 0)
        } else {
            binding.feedContentMood.gone()
        }

        binding.feedVideoTime.setRadius(getDp(20))
        binding.feedContentVoice.setRadius(getDp(10))
        // The voice button and running time label show only for plain videos in detail mode, not
        // for burst_frames; callBackTime writes each time string the player reports into the
        // label.
        if (detail && type == "video") {
            binding.feedContentVoice.visible()
            binding.feedVideoTime.visible()
            binding.feedContentVideo.callBackTime = {
                binding.feedVideoTime.text = it
            }
            binding.feedContentVoice.setImageResource(if (FeedUtil.isMute) R.drawable.ic_feed_mute else R.drawable.ic_feed_voice)
        } else {
            binding.feedVideoTime.gone()
            binding.feedContentVoice.gone()
        }

    }

    /**
     * Writes the shared flag first so that the icon and the player both follow it.
     */
    private fun mute(mute: Boolean) {
        FeedUtil.isMute = mute
        binding.feedContentVoice.setImageResource(if (FeedUtil.isMute) R.drawable.ic_feed_mute else R.drawable.ic_feed_voice)
        binding.feedContentVideo.isMuteMode = mute
    }

    private val onStatusChangeListener: VideoPlayer.OnStateChangedListener =
        VideoPlayer.OnStateChangedListener {
            // In state 5 the cover becomes hideable and, for detail videos, the duration countdown
            // starts; state 3 only starts the countdown under the same condition.
            if (it == 5) {
                if (detail && type == "video") {
                    binding.feedContentVideo.startDurationCountDownCallBack()
                }
                binding.feedContentVideo.canHideCover = true
            }

            if (it == 3) {
                if (detail && type == "video") {
                    binding.feedContentVideo.startDurationCountDownCallBack()
                }
            }
        }

    fun initView(detail: Boolean) {
        this.detail = detail

        // Each tap flips the shared mute flag.
        binding.feedContentVoice.setSafeOnClickListener {
            mute(!FeedUtil.isMute)
        }
    }

    fun play(mute: Boolean = true) {
        // Skipped when already playing, so a second call does not restart the video; burst_frames
        // always plays muted whatever is passed, and images never play.
        if (!binding.feedContentVideo.isPlaying) {
            when (type) {
                "video" -> {
                    binding.feedContentVideo.playVideo()
                    binding.feedContentVideo.isMuteMode = mute
                }
                "burst_frames" -> {
                    binding.feedContentVideo.playVideo()
                    binding.feedContentVideo.isMuteMode = true
                }
            }
        }
    }

    fun stop() {
        // Releases the player only while it is playing.
        if (binding.feedContentVideo.isPlaying) {
            binding.feedContentVideo.releaseVideo()
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping before super releases the player whenever the view is detached from its window.
        stop()
        super.onDetachedFromWindow()
    }
}
