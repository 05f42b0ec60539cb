/*
 * Displays one nearby feed: its first content item as an image or a muted video, the title text, a
 * formatted time and the bottom bar counts. refresh binds the data, sets up the drag container and
 * records the item type in the shared type field. The drag listener reads that field to pick the
 * view to scale and calls play when a drag ends. Detaching from the window calls stop.
 */
package com.zenmerex.vchat.feed.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.ui.LinkMovementMethodOverride
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutNearbyFeedContentBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.drag.DragTouchView
import com.mm.player.VideoPlayer

/**
 * @description :附近页发现内容展示View
 */
class NearbyFeedContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToParent set to true adds the layout's views directly as children of
     * this FrameLayout.
     */
    val binding =
        LayoutNearbyFeedContentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as "image" and is replaced only when a feed has at least one content item, so an
     * empty feed keeps the type from the previous bind.
     */
    var type = "image"
    var feedDetailBean: FeedDetailBean? = null
    var detail: Boolean = false

    fun initView(detail: Boolean) {
        this.detail = detail
    }

    /**
     * Releasing the player here stops playback for a view that leaves the window; stop does
     * nothing when the video is not playing.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun refresh(feed: FeedDetailBean) {
        feedDetailBean = feed
        binding.feedContentContainer.setDragShowViewId(R.id.drag_show_view_nearby)
        binding.feedContentContainer.setOnScaleDragListener(onDragListener)
        binding.feedContentContainer.setRadius(getDp(10f))
        if (feed.content.isEmpty()) {
            binding.feedContentAlbum.visibility = GONE
            binding.feedContentVideo.visibility = GONE
        } else {
            // Only the first item is shown; any type other than the three handled leaves both
            // media views at their earlier visibility.
            val bean = feed.content[0]
            type = bean.type
            when (bean.type) {
                "image" -> {
                    binding.feedContentAlbum.load(bean.icon)
                    binding.feedContentAlbum.visibility = VISIBLE
                    binding.feedContentVideo.visibility = GONE
                }
                "video", "burst_frames" -> {
                    binding.feedContentVideo.coverView.load(bean.icon)
                    binding.feedContentVideo.videoUrl = bean.url
                    binding.feedContentVideo.visibility = VISIBLE
                    binding.feedContentAlbum.visibility = GONE
                    // The cover is held until onStatusChangeListener unlocks it.
                    binding.feedContentVideo.canHideCover = false
                    binding.feedContentVideo.setOnStateChangedListener(onStatusChangeListener)
                }
            }
        }
        if (TextUtils.isEmpty(feed.title)) {
            binding.feedContentText.visibility = GONE
        } else {
            binding.feedContentText.visibility = VISIBLE
            binding.feedContentText.setOnTouchListener(LinkMovementMethodOverride())
            FeedUtil.setFeedText(binding.feedContentText, feed.title)
        }
        // timeStamp is scaled by 1000 before formatting, so 1700000000 becomes 1700000000000.
        binding.feedContentTime.text =
            FeedUtil.getNearByFeedShowTimeString(feed.timeStamp * 1000)

        binding.feedBottom.refresh(feed)
    }

    private val onDragListener = object : DragTouchView.OnScaleDragListener {
        override fun getScaleView(): View {
            // Video and burst_frames scale the player; every other type, including the default
            // "image", scales the album view.
            return when (type) {
                "burst_frames", "video" -> {
                    binding.feedContentVideo
                }
                else -> {
                    binding.feedContentAlbum
                }
            }
        }

        override fun onDragStart() {
        }

        override fun onDragEnd() {
            // play does nothing for image feeds or when the video is already playing.
            play()
        }
    }

    private val onStatusChangeListener = object : VideoPlayer.OnStateChangedListener{
        override fun onStateChanged(state: Int) {
            // state 5: the cover may be hidden from now on
            if (state == 5) {
                binding.feedContentVideo.canHideCover = true
            }
        }
    }

    /**
     * Starts muted playback only for video or burst_frames and only when not already playing, so
     * repeated drag ends don't restart it.
     */
    fun play() {
        if (!binding.feedContentVideo.isPlaying) {
            when (type) {
                "burst_frames", "video" -> {
                    binding.feedContentVideo.playVideo()
                    binding.feedContentVideo.isMuteMode = true
                }
            }
        }
    }

    fun stop() {
        if (binding.feedContentVideo.isPlaying) {
            binding.feedContentVideo.releaseVideo()
        }
    }
}
