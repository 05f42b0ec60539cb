/*
 * Shows one ad card as either an image or a video, chosen by the ad's type, and sends a tap on
 * either view to the ad's action along with an analytics event. bindData stores the type, and play
 * later checks it. List payloads 1 and 2 start and stop playback. unbind releases any video that
 * is playing, so a recycled holder does not keep it running.
 */
package com.zenmerex.vchat.like.view.item

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.LayoutItemCardAdBinding
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.mm.player.VideoPlayer

class CardAdItemModel(val data: CardBean) : CementModel<CardAdItemModel.ViewHolder>(){

    /**
     * Set in bindData and read by play. If play runs before any bind it sees an empty string and
     * starts nothing.
     */
    private var type = ""

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    /**
     * Starts the video only when the bound ad is a video and the player is not already playing, so
     * repeated play payloads do not restart it. Mute is set right after playback begins.
     */
    fun play(holder: ViewHolder) {
        if (!holder.binding.adVideo.isPlaying) {
            when (this.type) {
                "video" -> {
                    holder.binding.adVideo.playVideo()
                    holder.binding.adVideo.isMuteMode = true
                }
            }
        }
    }

    fun stop(holder: ViewHolder) {
        if (holder.binding.adVideo.isPlaying) {
            holder.binding.adVideo.releaseVideo()
        }
    }

    /**
     * Stopping here means a holder reused for another item does not carry a running video over.
     */
    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        stop(holder)
    }


    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.adVideo.setScaleType(25)
        // A null ad or missing type becomes an empty string. That matches neither branch, so both
        // views keep whatever visibility and content an earlier bind left on this holder.
        this.type = data.ad?.type ?: ""
        when (this.type) {
            "image" -> {
                holder.binding.adImage.visibility = View.VISIBLE
                holder.binding.adVideo.visibility = View.GONE
                holder.binding.adImage.load(data.ad?.icon ?: "")
            }
            "video" -> {
                holder.binding.adImage.visibility = View.GONE
                holder.binding.adVideo.visibility = View.VISIBLE
                // For video ads the icon field holds the video URL, while cover supplies the still
                // image loaded into the player's cover view.
                holder.binding.adVideo.videoUrl = data.ad?.icon ?: ""
                holder.binding.adVideo.coverView.load(data.ad?.cover ?: "")
                // The cover cannot be hidden until the state listener below sets this flag back to
                // true.
                holder.binding.adVideo.canHideCover = false
                holder.binding.adVideo.setOnStateChangedListener(object : VideoPlayer.OnStateChangedListener {
                    override fun onStateChanged(i: Int) {
                        // The cover may be hidden once the player reports state 5
                        if (i == 5) {
                            holder.binding.adVideo.canHideCover = true
                        }
                    }

                })
            }
        }
        // The image and video handlers are identical. Navigation runs only when the context is an
        // AppCompatActivity and is skipped otherwise. The tracking event is sent in either case,
        // with an empty banner_id when the ad has no id.
        holder.binding.adImage.setSafeOnClickListener {
            (holder.binding.adImage.context as? AppCompatActivity)?.run {
                GotoExecutor.goto(this, data.ad?.action ?: "")
            }
            GIOBuilder()
                .track("slip_card_banner_clike")
                .withAttributeToString("banner_id", data.ad?.id ?: "")
                .build()
        }
        // This handler also takes its context from adImage, not from adVideo.
        holder.binding.adVideo.setSafeOnClickListener {
            (holder.binding.adImage.context as? AppCompatActivity)?.run {
                GotoExecutor.goto(this, data.ad?.action ?: "")
            }
            GIOBuilder()
                .track("slip_card_banner_clike")
                .withAttributeToString("banner_id", data.ad?.id ?: "")
                .build()
        }
    }

    override fun bindData(holder: ViewHolder, payloads: List<Any?>) {
        super.bindData(holder, payloads)
        // Payload 1 starts playback, payload 2 stops it
        payloads.forEach {
            if (it == 1) {
                play(holder)
            } else if (it == 2) {
                stop(holder)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.layout_item_card_ad


    class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        val binding = LayoutItemCardAdBinding.bind(itemView)

        init {
            binding.itemCardAdRoot.setRadius(getDp(30))
            binding.itemCardAdRoot.layoutParams.let {
                // The card is 30 dp narrower than the screen. For example, on a 1080-pixel-wide
                // screen where getDp(30) returns 90, the width is 990 pixels.
                it.width = UIUtils.getScreenWidth() - getDp(30)
                binding.itemCardAdRoot.layoutParams = it
            }
            // If the shared card height is zero or less, both media views keep their layout
            // heights. The casts require both views' params to be FrameLayout.LayoutParams and
            // throw ClassCastException otherwise.
            if (CardUtil.cardHeight > 0) {
                binding.adVideo.layoutParams.let {
                    (it as FrameLayout.LayoutParams).height = CardUtil.cardHeight
                    binding.adVideo.layoutParams = it
                }

                binding.adImage.layoutParams.let {
                    (it as FrameLayout.LayoutParams).height = CardUtil.cardHeight
                    binding.adImage.layoutParams = it
                }
            }

            itemView.isClickable = true
        }

    }

}
