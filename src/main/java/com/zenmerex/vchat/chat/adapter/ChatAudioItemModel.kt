/*
 * Renders a voice message and plays it through the player shared in IChatRecyclerViewHelper, whose
 * current message id is the state all audio items compare against. A full bind shows the duration
 * and an unread dot, and it restarts the fade when this message is playing. Outside select mode it
 * also installs a click handler that stops, switches, starts or downloads the audio. Int payloads
 * then stop the fade (2) or mark the current message as played (3).
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.IChatRecyclerViewHelper

import java.io.File

class ChatAudioItemModel(chatData: ChatData) : BaseChatItemModel<ChatAudioItemModel.ViewHolder>(chatData) {

    private fun startAnim(animateView: LinearLayout?) {
        val animation = AnimUtils.Animations.newFadeAwayForever(800)
        animateView?.startAnimation(animation)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.tvDurtionText.text = "${chatData.audioBean.duration}″"
        holder.unReadView?.background = ShapeBackgroundUtil.getRoundCornerDrawable(UIUtils.dipToPx(2f), UIUtils.getColor(android.R.color.holo_red_dark))
        // The dot is visible only while the message is unplayed; unReadView is nullable because a
        // layout may not contain it.
        holder.unReadView?.let { it.isVisible = !chatData.isAudioPlay }
        // A rebound view restarts the fade only when this message is both the current one and
        // still playing.
        if (IChatRecyclerViewHelper.currentAudioPlayMsgId == chatData.msgId && IChatRecyclerViewHelper.audioPlayer.isPlaying) {
            startAnim(holder.audioAnimLayout)
        }
        if (selectChatMode) return
        holder.audioItemView.setSafeOnClickListener {
            // Tapping the playing message stops it. Tapping another message stops the current one
            // first and then falls through to play this one.
            if (IChatRecyclerViewHelper.audioPlayer.isPlaying) {
                if (IChatRecyclerViewHelper.currentAudioPlayMsgId == chatData.msgId) {
                    IChatRecyclerViewHelper.audioPlayer.stop()
                    return@setSafeOnClickListener
                }
                IChatRecyclerViewHelper.audioPlayer.stop()
            }
            IChatRecyclerViewHelper.currentAudioPlayMsgId = chatData.msgId
            // Auto-play of unread audio is set only for a received message that has not been
            // played yet.
            IChatRecyclerViewHelper.isAutoPlayUnReadAudio = !chatData.isAudioPlay && !isSelf
            // play the local file if it is already downloaded, otherwise start the download
            if (!chatData.localFile.isNullOrEmpty() && File(chatData.localFile).exists()) {
                IChatRecyclerViewHelper.audioPlayer.setOutputFile(File(chatData.localFile))
                IChatRecyclerViewHelper.audioPlayer.start()
                chatData.setAudioPlayed()
                holder.unReadView?.let { it.isVisible = false }
                return@setSafeOnClickListener
            }
            // The URL check stops a second download of the same file from starting; this branch
            // starts no playback.
            if (!KaDownloadUtil.get().isDownloading(chatData.audioBean.url)) {
                IMExtraInfoManager.downLoadAudioFile(chatData.chatType, chatData.chatWith, chatData.msgId, chatData.audioBean.url)
            }
        }
    }


    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)
        // Int payloads are handled in list order, and other payload types are ignored.
        for (mutable in payloads) {
            if (mutable is Int) {
                when (mutable) {
                    2 -> {
                        holder.audioAnimLayout.clearAnimation()
                    }
                    3 -> {
                        // Only the item whose id matches the current playing id reacts to payload
                        // 3.
                        if (IChatRecyclerViewHelper.currentAudioPlayMsgId == chatData.msgId) {
                            chatData.setAudioPlayed()
                            holder.unReadView?.let { it.isVisible = false }
                            startAnim(holder.audioAnimLayout)
                        }
                    }
                }
            }

        }
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }

    }

    class ViewHolder(containerView: View) : BaseChatItemModel.ViewHolder(containerView) {
        var audioItemView: FrameLayout = containerView.findViewById(R.id.audioItemView)
        var audioAnimLayout: LinearLayout = containerView.findViewById(R.id.audioAnimLayout)
        var tvDurtionText: TextView = containerView.findViewById(R.id.tvDurtionText)
        var unReadView: View? = containerView.findViewById(R.id.unReadView)

        override fun getLongClickView(): View = audioItemView


    }

    override fun unbind(holder: ViewHolder) {
        // The fade is cleared before super so a recycled holder does not keep animating for
        // another message.
        holder.audioAnimLayout.clearAnimation()
        super.unbind(holder)
    }


    /**
     * Both layouts must contain every id that ViewHolder looks up, except unReadView, which may be
     * missing.
     */
    override fun getFromLayoutRes() = R.layout.item_chat_from_audio

    override fun getToLayoutRes() = R.layout.item_chat_to_audio
}
