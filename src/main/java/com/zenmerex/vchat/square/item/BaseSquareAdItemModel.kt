/*
 * Holds the ad logic shared by the square ad cells. bindData rounds the top corners from the flags
 * in BaseSquareItemModel, shows either the image view or the video view according to adBean.type,
 * and records that type. Payloads 1 and 2 or unbind drive play and stop. play acts only after
 * bindData has recorded "video", so while type holds its default "image", play does nothing.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout
import com.mm.player.VideoPlayer

abstract class BaseSquareAdItemModel<VH : BaseSquareAdItemModel.ViewHolder>(val adBean : SquareAdBean, style : String) : BaseSquareItemModel<VH>("ADVERTISEMENT", style) {
    var type = "image"

    abstract class ViewHolder(itemView : View) : BaseSquareItemModel.ViewHolder(itemView) {
        abstract fun getRootView() : RoundCornerRelativeLayout
        abstract fun getContentView() : ImageView
        abstract fun getVideoView() : CommonVideoView
    }

    override fun getContentId(): String {
        return adBean.id
    }

    override fun bindData(holder : VH) {
        super.bindData(holder)
        // The bottom corners are always square. Each top corner gets 15.getDp() only when its flag
        // is set; for example, if only topLeftRadius is true, only the left corner is rounded.
        holder.getRootView().setRadius(
            if (topLeftRadius) 15.getDp() else 0,
            if (topRightRadius) 15.getDp() else 0,
            0,
            0
        )
        val type = adBean.type
        this.type = type
        // A type other than "image" or "video" matches no branch, so visibility stays as a reused
        // holder last left it.
        when (type) {
            "image" -> {
                holder.getContentView().isVisible = true
                holder.getVideoView().isVisible = false
                holder.getContentView().load(adBean.icon)
            }
            "video" -> {
                holder.getContentView().isVisible = false
                holder.getVideoView().isVisible = true
                holder.getVideoView().videoUrl = adBean.icon
                holder.getVideoView().coverView.load(adBean.cover)
                // Reset on every bind so a reused holder cannot carry leave to hide the cover over
                // from an earlier ad.
                holder.getVideoView().canHideCover = false
                // the cover stays until the player reports state 5
                val listener = object : VideoPlayer.OnStateChangedListener {
                    override fun onStateChanged(state : Int) {
                        if (state == 5) {
                            holder.getVideoView().canHideCover = true
                        }
                    }
                }
                holder.getVideoView().setOnStateChangedListener(listener)
            }
        }
    }

    fun play(holder: VH) {
        // Returning early when a video is already playing keeps a repeated payload 1 from
        // restarting it.
        if (holder.getVideoView().isPlaying) return
        when(type) {
            "video" -> {
                holder.getVideoView().playVideo()
                holder.getVideoView().isMuteMode = true
            }
        }
    }

    fun stop(holder: VH) {
        // Only a playing video is released; a paused or unstarted video is left as it is.
        if (holder.getVideoView().isPlaying) {
            holder.getVideoView().releaseVideo()
        }
    }

    override fun unbind(holder: VH) {
        super.unbind(holder)
        // Playback is released when the holder is unbound, so the video does not outlive its
        // binding.
        stop(holder)
    }

    override fun bindData(holder : VH, payloads : List<Any>) {
        super.bindData(holder, payloads)
        // payload 1 starts playback, payload 2 stops it
        payloads.forEach { payload ->
            when(payload) {
                1 -> {
                    play(holder)
                }
                2 -> {
                    stop(holder)
                }
            }
        }
    }
}
