/*
 * Binds one moment detail card in a Cement list. bindData fills in the author info, text, mood
 * icon, location and like state from a FeedDetailBean. It then shows either the video player or
 * the image album, depending on the type of the first content entry. The model keeps the holder it
 * is bound to, so playVideo, releaseVideo, setLikeStatus and setVideoMute can update the views
 * later and do nothing while the model is unbound. Mute state lives in a companion field shared by
 * every instance, and like status is written back into the bean so a later rebind shows the same
 * state.
 */
package com.zenmerex.vchat.moment.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemMomentDetailBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.utils.getDp

import java.util.HashMap

/**
 * moodList maps a mood id to its MoodBean; an id with no entry gives null, and an empty url is
 * loaded.
 */
class MomentDetailItemModel(val momentDetail: FeedDetailBean, private val moodList: HashMap<String, MoodBean>) : CementModel<MomentDetailItemModel.ItemHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    companion object {
        /**
         * Shared by all detail items, so a change affects every card; a bound card shows the new
         * state only after setVideoMute or a rebind.
         */
        var muteAudio = true
    }


    /**
     * Set in bindData and cleared in unbind; null means the model has no views to update.
     */
    private var holder: ItemHolder? = null
    fun playVideo() {
        holder?.let {
            // Requires content to be non-empty, since get(0) throws on an empty list.
            val content = momentDetail.content.get(0)
            if (content.type == "video" || content.type == "burst_frames") {
                // Skips the call while already playing, so a repeated request does not restart the
                // clip.
                if (!it.binding.contentVideo.isPlaying()) {
                    it.binding.contentVideo.play(content.url)
                    it.binding.contentVideo.setMuteMode(muteAudio)
                }
            }
        }
    }

    fun releaseVideo() {
        holder?.let {
            it.binding.contentVideo.stop()
        }
    }

    /**
     * A negative value leaves that field unchanged: setLikeStatus(1) marks the moment liked and
     * keeps the count, while setLikeStatus(-1, 12) only stores 12.
     */
    fun setLikeStatus(status: Int, count: Int = -1) {

        if (status > -1) {
            momentDetail.likeStatus = status
            holder?.let {
                // Any nonzero status counts as liked.
                setLike(momentDetail.likeStatus != 0, it.binding)
            }
        }
        if (count > -1) {
            // Only the bean is updated; no view bound here shows the count.
            momentDetail.likeCount = count
        }
    }

    private fun setLike(like: Boolean, binding: ItemMomentDetailBinding) {
        if (like) {
            binding.ivLike.setImageResource(R.mipmap.ic_moment_liked)
        } else {
            binding.ivLike.setImageResource(R.mipmap.ic_moment_normal)
        }
    }

    fun setVideoMute() {
        holder?.let {
            it.binding.contentVideo.setMuteMode(muteAudio)
            it.binding.ivAudio.setImageResource(if (muteAudio) R.mipmap.ic_moment_audio_close else R.mipmap.ic_moment_audio_open)
        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // Recorded before the views are filled, so the control methods can reach this holder.
        this.holder = holder
        holder.binding.ivAvatar.load(momentDetail.user?.photo?.thumbnail ?: "")
        holder.binding.ivSex.setImageResource(ProfileUtil.getSexResource(momentDetail.user?.gender ?: ""))
        holder.binding.ivOnlineStatus.setVisibility(if (momentDetail.user?.onlineStatus?.online == 1) View.VISIBLE else View.GONE)
        holder.binding.tvName.text = momentDetail.user?.displayName
        holder.binding.tvDesc.text = momentDetail.user?.momentCardDes
        holder.binding.clock.setCurrentTime(momentDetail.timeStamp)
        // An empty title hides the text view entirely.
        holder.binding.tvMomentContent.setVisibility(if (momentDetail.title.length > 0) View.VISIBLE else View.GONE)
        FeedUtil.setFeedText(holder.binding.tvMomentContent, momentDetail.title)
        val mood = moodList.get(momentDetail.moodId)
        holder.binding.ivMomentMood.load(mood?.url ?: "")
        if (momentDetail.locationBean != null) {
            holder.binding.bgLocation.setVisibility(View.VISIBLE)
            holder.binding.tvLocation.text = momentDetail.locationBean?.name
        } else {
            holder.binding.bgLocation.setVisibility(View.GONE)
        }

        setLike(momentDetail.likeStatus != 0, holder.binding)
        // Only the first content entry decides the layout.
        val content = momentDetail.content.get(0)
        when (content.type) {
            "burst_frames", "video" -> {
                holder.binding.apply {
                    // Only the cover is loaded here; playback starts when playVideo is called.
                    contentVideo.coverView.load(content.icon)
                    contentVideo.setVisibility(View.VISIBLE)
                    contentAlbum.setVisibility(View.GONE)
                    // only plain videos offer the audio toggle
                    if (content.type == "video") {
                        holder.binding.ivAudio.setVisibility(View.VISIBLE)
                        holder.binding.ivAudio.setImageResource(if (muteAudio) R.mipmap.ic_moment_audio_close else R.mipmap.ic_moment_audio_open)
                    } else holder.binding.ivAudio.setVisibility(View.GONE)
                }
            }
            "image" -> {
                holder.binding.apply {
                    contentAlbum.load(content.url, content.icon)
                    contentAlbum.setVisibility(View.VISIBLE)
                    contentVideo.setVisibility(View.GONE)
                    // Holders are reused, so a player left running from an earlier video binding
                    // is stopped.
                    contentVideo.stop()
                    ivAudio.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun unbind(holder: ItemHolder) {
        super.unbind(holder)
        // Clears only if this is the holder the model last bound, so a newer binding stays in
        // place.
        if (this.holder == holder) {
            this.holder = null
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_moment_detail

    class ItemHolder(view: View) : CementViewHolder(view) {
        /**
         * The binding is created once per view and reused across binds.
         */
        val binding = ItemMomentDetailBinding.bind(view)

        init {
            binding.root.setClickable(true)
            // Gives the card 20dp rounded corners and the location badge 7dp corners.
            binding.layoutMoment.setRadius(getDp(20))
            binding.bgLocation.setRadius(getDp(7))
        }
    }
}
