/*
 * A ViewPager adapter that builds one ViewHolder per FeedContentBean and caches it by position in
 * dataMap. Each holder inflates a content layout, shows an image or a video player depending on
 * the item type, and links a drag-to-scale container to pausing and resuming the video.
 * destroyItem releases the player and detaches the view but leaves the holder cached, so
 * revisiting a position reuses the same holder. needCookie is read while a holder is built, so it
 * must be set before pages are instantiated. muteVideo is read each time playback starts.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.api.KaKaCookieJar
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedContentBinding
import com.zenmerex.vchat.widget.drag.DragTouchView
import com.mm.player.VideoPlayer

class FeedAlbumAdapter(
        private val urls: List<FeedContentBean>,
        private val onClickListener: View.OnClickListener? = null,
        private val onLongClickListener: View.OnLongClickListener? = null
): PagerAdapter() {

    /**
     * Keyed by page position and filled lazily in instantiateItem. Entries are never removed, so
     * playVideo and releaseAllVideo reach every page created so far.
     */
    private val dataMap = HashMap<Int, ViewHolder>()
    var needCookie = false
    var muteVideo = true

    /**
     * Inner so it can read needCookie, muteVideo and the adapter's listeners.
     */
    inner class ViewHolder(context: Context, feedContent: FeedContentBean) {
        val binding = LayoutItemFeedContentBinding.inflate(LayoutInflater.from(context))

        init {
            binding.layoutContent.setDragShowViewId(R.id.drag_show_view)
            // Pauses the video while the content is dragged and resumes it afterwards. The view to
            // scale is the player for video and burst_frames, and the image for any other type.
            binding.layoutContent.setOnScaleDragListener(object : DragTouchView.OnScaleDragListener{
                override fun onDragEnd() {
                    binding.contentVideo.resume()
                }

                override fun onDragStart() {
                    binding.contentVideo.pause()
                }

                override fun getScaleView(): View {
                    return when (feedContent.type) {
                        "burst_frames", "video" -> {
                            binding.contentVideo
                        }
                        else -> {
                            binding.contentAlbum
                        }
                    }
                }

            })

            // A type other than image, video or burst_frames gets no content and no visibility
            // change.
            when(feedContent.type){
                "image" -> {
                    binding.contentAlbum.load(feedContent.url, feedContent.icon, feedContent.width ?: 0, feedContent.height ?: 0)
                    binding.contentAlbum.visibility = View.VISIBLE
                    binding.contentVideo.visibility = View.GONE
                    binding.contentVideo.setOnStateChangedListener(null)
                }
                "video" -> {
                    binding.contentVideo.coverView.load(feedContent.icon, "", feedContent.width ?: 0, feedContent.height ?: 0)
                    binding.contentVideo.videoUrl = feedContent.url
                    if (needCookie){
                        binding.contentVideo.playCookie = KaKaCookieJar.getVideoPlayCookie(feedContent.url)
                    }
                    binding.contentVideo.canHideCover = false
                    // Once the player reports state 5, video starts the duration countdown and
                    // lets the cover hide. The burst_frames branch below does the same except for
                    // the countdown.
                    binding.contentVideo.setOnStateChangedListener(object : VideoPlayer.OnStateChangedListener{
                        override fun onStateChanged(state: Int) {
                            if (state == 5) {
                                binding.contentVideo.startDurationCountDown()
                                binding.contentVideo.canHideCover = true
                            }
                        }
                    })
                    binding.contentVideo.visibility = View.VISIBLE
                    binding.contentAlbum.visibility = View.GONE
                }
                "burst_frames" -> {
                    binding.contentVideo.coverView.load(feedContent.icon, "", feedContent.width ?: 0, feedContent.height ?: 0)
                    binding.contentVideo.videoUrl = feedContent.url
                    if (needCookie){
                        binding.contentVideo.playCookie = KaKaCookieJar.getVideoPlayCookie(feedContent.url)
                    }
                    binding.contentVideo.canHideCover = false
                    binding.contentVideo.setOnStateChangedListener(object : VideoPlayer.OnStateChangedListener{
                        override fun onStateChanged(state: Int) {
                            if (state == 5) {
                                binding.contentVideo.canHideCover = true
                            }
                        }
                    })
                    binding.contentVideo.visibility = View.VISIBLE
                    binding.contentAlbum.visibility = View.GONE
                }
            }
            // The click listener is set even when null. A long-click listener is set only when one
            // was given.
            binding.layoutContent.setOnClickListener(onClickListener)
            if (onLongClickListener != null){
                binding.layoutContent.setOnLongClickListener(onLongClickListener)
            }
        }

        fun playVideo(){
            // A holder whose view is not attached, such as one detached by destroyItem, is not
            // started.
            if (binding.root.isAttachedToWindow){
                binding.contentVideo.playVideo()
                binding.contentVideo.isMuteMode = muteVideo
            }
        }

        fun release(){
            binding.contentVideo.releaseVideo()
        }
    }

    override fun getCount(): Int {
        return urls.size
    }

    /**
     * The item is always the ViewHolder returned by instantiateItem, so it is matched by its root
     * view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == (item as ViewHolder).binding.root
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var vhl = dataMap[position]
        if (null == vhl) {
            // position must be within urls, whose size getCount reports.
            vhl = ViewHolder(container.context, urls[position])
            dataMap[position] = vhl
        }
        container.addView(vhl.binding.root)
        return vhl
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val vhl = item as ViewHolder
        // The holder stays in dataMap after release, so a later instantiateItem adds the same root
        // view back.
        vhl.release()
        container.removeView(vhl.binding.root)
    }

    fun playVideo(position: Int){
        // Positions not yet instantiated have no holder and are ignored.
        dataMap[position]?.playVideo()
    }

    fun releaseAllVideo(){
        dataMap.forEach { (_, vhl)-> vhl.release() }
    }
}
