/*
 * Shows one voice message in the chat list and drives playback through the player and current
 * message id held statically on IChatRecyclerViewHelper, which every audio row reads and writes.
 * bindData draws the static state, then switches to the animated state if this message is the one
 * playing. A tap either pauses playback or moves it to this message, downloading the file first
 * when it is not on disk. Partial rebinds carry Int payloads that either reset the static state or
 * start the animation, and unbind resets the static state before the holder is recycled.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.util.AppContextHolder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.IChatRecyclerViewHelper
import com.zenmerex.vchat.chat.view.AudioPlayTextView
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.getDp
import java.io.File

@SuppressLint("SetTextI18n")
class ChatAudioItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatAudioItemModelV3.ViewHolder>(chatData) {

    override fun getViewHolderCreator() = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    /**
     * Views looked up as nullable are touched only through safe calls, so binding still proceeds
     * if the layout lacks them. audioItemView, the tap and long-press target, is used directly.
     */
    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var audioItemView = itemView.findViewById<FrameLayout>(R.id.audioItemView)
        var tvDurationText = itemView.findViewById<TextView>(R.id.tvDurtionText)
        var ivShortAudio = itemView.findViewById<ImageView?>(R.id.iv_audio_short)
        var ivLongAudio = itemView.findViewById<ImageView?>(R.id.iv_audio_long)
        var tvMsg = itemView.findViewById<AudioPlayTextView?>(R.id.tvMsg)
        var ivAudioPlay = itemView.findViewById<ImageView?>(R.id.iv_audio_play)
        override fun getLongClickView(): View {
            return audioItemView
        }
    }

    override fun getLayoutRes() = R.layout.chatv3_item_audio

    /**
     * Sets the static, not-playing state: play icon, static text, and one of two waveform images
     * chosen by length. A duration of 10 or more (say 12) shows the long image and hides the short
     * one, while 9 shows the short one.
     */
    private fun showAudioLayout(holder: ViewHolder) {
        holder.apply {
            tvMsg?.setStaticPlayText(chatData.audioBean)
            ivAudioPlay?.setImageResource(R.mipmap.message_cell_audio_play)
            if (chatData.audioBean.duration >= 10) {
                ivShortAudio?.isGone = true
                ivLongAudio?.isVisible = true
                ivLongAudio?.setImageResource(R.mipmap.ic_messagecell_audio_play_long)
            } else {
                ivShortAudio?.isVisible = true
                ivLongAudio?.isGone = true
                ivShortAudio?.setImageResource(R.mipmap.ic_messagecell_audio_play_short)
            }
        }
    }

    /**
     * Picks the image view with the same threshold as showAudioLayout, so the animation replaces
     * exactly the visible static image. It then sets the stop icon and hands the player's current
     * position to the text view.
     */
    private fun startAnim(holder: ViewHolder) {
        val imageView = holder.run {
            if (chatData.audioBean.duration >= 10) ivLongAudio else ivShortAudio
        }
        val longAnim = if (chatData.audioBean.duration >= 10) R.mipmap.ic_messagecell_audio_anim_long else R.mipmap.ic_messagecell_audio_anim_short
        imageView?.let {
            // The rounded-corner transform applies only if the resource decodes as an animated
            // WebP.
            GlideApp.with(AppContextHolder.appContext).load(longAnim)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(1.getDp())))
                    .into(it)
        }
        holder.ivAudioPlay?.setImageResource(R.mipmap.message_cell_audio_stop)
        val currentPosition = IChatRecyclerViewHelper.audioPlayer.currentPosition
        holder.tvMsg?.setDynamicPlayText(chatData.audioBean, currentPosition)
    }

    /**
     * Resetting here, before super.unbind, keeps a recycled holder from carrying this message's
     * animation and stop icon into another row.
     */
    override fun unbind(holder: ViewHolder) {
        showAudioLayout(holder)
        super.unbind(holder)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.itemView.background = BubbleUtils.getDrawableByBubbleID(chatData.bubbleId)
        holder.tvDurationText.text = chatData.audioBean.duration.toString() + "″"
        showAudioLayout(holder)
        // Restores the animation when the row is bound again, for example scrolled back into view,
        // while its message is still playing.
        if (IChatRecyclerViewHelper.currentAudioPlayMsgId == chatData.msgId && IChatRecyclerViewHelper.audioPlayer.isPlaying) {
            startAnim(holder)
        }
        holder.audioItemView.setSafeOnClickListener {
            // Tapping the message that is playing pauses it and stops here. Tapping another row
            // while something plays pauses that playback and falls through to start this one.
            if (IChatRecyclerViewHelper.audioPlayer.isPlaying) {
                if (IChatRecyclerViewHelper.currentAudioPlayMsgId == chatData.msgId) {
                    IChatRecyclerViewHelper.audioPlayer.pause()
                    return@setSafeOnClickListener
                } else {
                    IChatRecyclerViewHelper.audioPlayer.pause()
                }
            }
            IChatRecyclerViewHelper.currentAudioPlayMsgId = chatData.msgId
            // The flag is true only for an unplayed message from the other side, and it is
            // computed before setAudioPlayed runs below.
            IChatRecyclerViewHelper.isAutoPlayUnReadAudio = !(chatData.isAudioPlay) && !isSelf()
            val localFile = chatData.localFile
            // With no usable local file, the tap only starts a download (skipped if one for the
            // same url is already running) and plays nothing yet. Otherwise the file is loaded and
            // played, and the message is marked played.
            if (localFile.isNullOrEmpty() || !File(localFile).exists()) {
                if (!KaDownloadUtil.get().isDownloading(chatData.audioBean.url)) {
                    IMExtraInfoManager.downLoadAudioFile(chatData.chatType, chatData.chatWith, chatData.msgId, chatData.audioBean.url)
                }
            } else {
                IChatRecyclerViewHelper.audioPlayer.load(File(localFile))
                IChatRecyclerViewHelper.audioPlayer.play()
                chatData.setAudioPlayed()
            }
        }
    }

    /**
     * Payload 2 returns to the static state. Payload 3 marks the message played and starts the
     * animation, but only if it is the current audio message. Non-Int payloads are ignored.
     */
    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)
        payloads.forEach {
            if (it is Int) {
                when (it) {
                    2 -> showAudioLayout(holder)
                    3 -> if (IChatRecyclerViewHelper.currentAudioPlayMsgId == chatData.msgId) {
                        chatData.setAudioPlayed()
                        startAnim(holder)
                    }
                }
            }
        }
    }

}
