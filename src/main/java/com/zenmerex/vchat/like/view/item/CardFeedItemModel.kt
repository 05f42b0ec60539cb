/*
 * Shows one card feed entry as either a square image or a square video player, chosen from the
 * feed's type at bind time. bindData sizes both views, picks which one is visible and sets a state
 * listener on the player. Later payload binds call play or stop, and unbind always calls stop. The
 * type, holder and stop fields carry state between these calls, so play only does something once
 * bindData has set type to video or burst_frames.
 */
package com.zenmerex.vchat.like.view.item

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.like.CardFeed
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemCardFeedBinding
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.utils.getDp
import com.mm.player.VideoPlayer

class CardFeedItemModel(val data: CardFeed) :
    CementModel<CardFeedItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) :
        CementViewHolder(itemView) {
        val binding = LayoutItemCardFeedBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }

    /**
     * Copied from data.type in bindData and read by play, so an image card or a model that has not
     * been bound yet never starts playback.
     */
    var type="image"
    var holder :ViewHolder ?= null
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder = ViewHolder(itemView)
        }

    override fun getLayoutRes(): Int
        = R.layout.layout_item_card_feed
    /**
     * Holds the last requested playback state: play clears it and stop sets it. The player
     * listener checks it when state 5 arrives, so a stop requested earlier still releases the
     * player at that point.
     */
    var stop=false
    fun play(holder: ViewHolder) {
        stop=false
        // Does nothing if the player is already playing. burst_frames is always muted, while video
        // follows the shared CardUtil.isMute setting; any other type does nothing.
        if(!holder.binding.cardFeedVideo.isPlaying){
            when (type) {
                "burst_frames" -> {
                    //play

                    holder.binding.cardFeedVideo.playVideo()
                    holder.binding.cardFeedVideo.isMuteMode = true

                }
                "video" -> {
                    //play
                    holder.binding.cardFeedVideo.playVideo()
                    holder.binding.cardFeedVideo.isMuteMode = CardUtil.isMute
                }
            }
        }
    }

    fun stop(holder: ViewHolder) {
        stop=true
        // Only a player that reports playing is released here; otherwise the stop flag set above
        // lets the state listener release it later.
        if(holder.binding.cardFeedVideo.isPlaying){
            holder.binding.cardFeedVideo.releaseVideo()
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        stop(holder)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        type=data.type
        this.holder=holder
        val lp = holder.binding.cardFeedImage.layoutParams as ConstraintLayout.LayoutParams

        // Both views get the same square size, the screen width less getDp(30); for example, a
        // 1080 px screen with getDp(30) = 90 gives 990 by 990.
        lp.width = UIUtils.getScreenWidth() - getDp(30)
        lp.height = UIUtils.getScreenWidth() - getDp(30)

        holder.binding.cardFeedImage.layoutParams = lp

        val lp1 = holder.binding.cardFeedVideo.layoutParams as ConstraintLayout.LayoutParams

        lp1.width = UIUtils.getScreenWidth() - getDp(30)
        lp1.height = UIUtils.getScreenWidth() - getDp(30)
        holder.binding.cardFeedVideo.layoutParams = lp1
        when (data.type) {
            "image" -> {
                holder.binding.cardFeedImage.visibility = View.VISIBLE
                holder.binding.cardFeedVideo.visibility = View.GONE
                holder.binding.cardFeedImage.load(data.url)
            }
            "video", "burst_frames" -> {
                holder.binding.cardFeedImage.visibility = View.GONE
                holder.binding.cardFeedVideo.visibility = View.VISIBLE
                holder.binding.cardFeedVideo.videoUrl = data.url
                holder.binding.cardFeedVideo.coverView.load(data.icon)
                // The cover stays visible until the player reports state 5, when the listener
                // allows it to be hidden.
                holder.binding.cardFeedVideo.canHideCover = false
                holder.binding.cardFeedVideo.setOnStateChangedListener(object :  VideoPlayer.OnStateChangedListener{
                    override fun onStateChanged(state: Int) {
                        if(state==5){
                            holder.binding.cardFeedVideo.canHideCover = true
                            if(stop){
                                stop(holder)
                            }
                        }

                    }

                })

            }
        }

    }

    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)

        // payload 1 starts playback, payload 2 stops it
        payloads.forEach {
            if (it == 1) {
                play(holder)
            } else if (it == 2) {

                stop(holder)
            }
        }

    }
}
