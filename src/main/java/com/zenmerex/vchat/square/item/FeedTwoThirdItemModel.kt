/*
 * Binds a feed detail bean into a two-third square cell that shows either a still image or an
 * autoplay-capable video player. bindData sizes both views and toggles between them by the first
 * content type. For video and burst_frames it also sets the cover, the URL and a state listener,
 * and it records that type in the type field. Afterwards, partial binds with payload 1 or 2 call
 * play or stop. play reads the stored type, so bindData must run first. unbind calls stop so the
 * player is released when the cell detaches.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedTwoThirdBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.util.SquareFeedRecyclerViewHelper
import com.zenmerex.vchat.utils.getDp
import com.mm.player.VideoPlayer

class FeedTwoThirdItemModel(feedDetailBean: FeedDetailBean) : BaseSquareFeedItemModel<FeedTwoThirdItemModel.ViewHolder>(feedDetailBean, "TWO_THIRD"), ITwoThirdItemModel {
    /**
     * Holds the first content type from the latest bindData, or "image" before any bind. It lives
     * on the model, so an empty content list keeps the earlier value.
     */
    var type: String = "image"

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_two_third
    }
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }
    /**
     * Starts the player only when it is not already playing and type is video or burst_frames.
     * Mute mode is set right after playVideo. An image cell ignores the request.
     */
    fun play(holder: ViewHolder) {
        if (!holder.binding.feedOneThirdVideo.isPlaying) {
            when (type) {
                "video",
                "burst_frames" -> {
                    holder.binding.feedOneThirdVideo.playVideo()
                    holder.binding.feedOneThirdVideo.isMuteMode = true
                }
            }
        }
    }
    /**
     * Releases the player only while it reports playing. An idle player is left alone.
     */
    fun stop(holder: ViewHolder) {
        if (holder.binding.feedOneThirdVideo.isPlaying) {
            holder.binding.feedOneThirdVideo.releaseVideo()
        }
    }
    /**
     * Stopping on unbind keeps a detached or recycled holder from carrying on playback.
     */
    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        stop(holder)
    }
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val ltRadius = if (topLeftRadius) getDp(15) else 0
        val rtRadius = if (topRightRadius) getDp(15) else 0
        holder.binding.rootView.setRadius(ltRadius, rtRadius, 0, 0)

        val videoOne = holder.binding.feedOneThirdVideo.layoutParams
        videoOne.apply {
            // Each side is two thirds plus the getDp(1.5f) amount, truncated. For example, third =
            // 100 and an amount of 4 give 204.
            width = (SquareItemHelper.third * 2 + getDp(1.5f)).toInt()
            height = (SquareItemHelper.third * 2 + getDp(1.5f)).toInt()
        }
        holder.binding.feedOneThirdVideo.layoutParams = videoOne

        // The image gets the same square, so the cell keeps one size whichever view is visible.
        val one = holder.binding.feedOneThirdImage.layoutParams
        one.apply {
            width = (SquareItemHelper.third * 2 + getDp(1.5f)).toInt()
            height = (SquareItemHelper.third * 2 + getDp(1.5f)).toInt()
        }
        holder.binding.feedOneThirdImage.layoutParams = one
        if (!feedDetailBean.content.isEmpty()) {
            val bean = feedDetailBean.content[0]
            type = bean.type
            // Both branches set the visibility of both views, so a recycled holder never shows the
            // image and the player together. Other types change neither view.
            when (bean.type) {
                "image" -> {
                    holder.binding.feedOneThirdImage.visibility = View.VISIBLE
                    holder.binding.feedOneThirdImage.load(bean.icon)
                    holder.binding.feedOneThirdVideo.visibility = View.GONE
                }
                "video",
                "burst_frames" -> {
                    holder.binding.feedOneThirdImage.visibility = View.GONE
                    holder.binding.feedOneThirdVideo.visibility = View.VISIBLE
                    holder.binding.feedOneThirdVideo.coverView.load(bean.icon)
                    holder.binding.feedOneThirdVideo.videoUrl = bean.url
                    // canHideCover is reset on every bind, so the cover stays over the player
                    // until the listener sees state 5.
                    holder.binding.feedOneThirdVideo.canHideCover = false
                    // A new listener is built on each bind and captures this holder. On state 4 it
                    // releases the video, but only while SquareFeedRecyclerViewHelper.stop is
                    // true.
                    val onStateChangedListener = object : VideoPlayer.OnStateChangedListener {
                        override fun onStateChanged(state: Int) {
                            if (state == 4) {
                                if (SquareFeedRecyclerViewHelper.stop) {
                                    holder.binding.feedOneThirdVideo.releaseVideo()
                                }
                            }
                            if (state == 5) {
                                holder.binding.feedOneThirdVideo.canHideCover = true
                            }
                        }
                    }
                    holder.binding.feedOneThirdVideo.setOnStateChangedListener(onStateChangedListener)
                }
            }
        }
        // Time and title are filled for every content type. The time is formatted from timeStamp
        // multiplied by 1000.
        holder.binding.feedTime.text = FeedUtil.getSquareFeedTime(feedDetailBean.timeStamp * 1000)
        FeedUtil.setBigFeedText(holder.binding.feedTextContent, feedDetailBean.title)
        feedDetailBean.user?.let {
            it.badges?.let {
                holder.binding.badgeView.refresh("small", it)
            }
        }
    }

    /**
     * After the base partial bind, the payloads are applied in list order. 1 calls play, 2 calls
     * stop, and any other value is ignored. So [1, 2] leaves the video stopped.
     */
    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)
        payloads.forEach {
            when (it) {
                1 -> {
                    this.play(holder)
                }
                2 -> {
                    this.stop(holder)
                }
            }
        }
    }
    class ViewHolder(itemView: View) : BaseSquareFeedItemModel.ViewHolder(itemView) {
        /**
         * The layout binding is created once per holder and reused on every bind.
         */
        val binding = LayoutItemFeedTwoThirdBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }
}
