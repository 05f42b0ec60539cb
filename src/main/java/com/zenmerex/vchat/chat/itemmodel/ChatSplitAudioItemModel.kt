/*
 * Shows a split-screen voice message with its duration, and plays it through the player and
 * current message id shared on ChatSplitAudioController. A tap stops whatever is playing, and
 * tapping the message that was already playing only stops it. Otherwise this message becomes the
 * current one and plays from its local file, or, with no file, is queued for download. The fade
 * animation runs only for the current message and is cleared on unbind so a recycled row does not
 * keep it.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.chat.controller.ChatSplitAudioController
import com.zenmerex.vchat.databinding.LayoutItemSplitChatAudioBinding
import java.io.File

class ChatSplitAudioItemModel(chatData: ChatData) : BaseChatItemModel<ChatSplitAudioItemModel.ViewHolder>(chatData) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: LayoutItemSplitChatAudioBinding = LayoutItemSplitChatAudioBinding.bind(itemView)

        override fun getMsgStatusView(): ImageView {
            return binding.ivMsgStatus
        }

        override fun getBackgroundView(): View {
            return binding.layoutBackground
        }

        override fun getNameView(): TextView {
            return binding.tvName
        }

        override fun getBindClickView(): List<View> {
            return listOf(binding.layoutAudio)
        }

        override fun getBindLongClickView(): List<View> {
            return listOf(binding.layoutBackground, binding.layoutAudio)
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { view -> ViewHolder(view) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_audio
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Appends a double-prime mark to the duration, so a duration of 5 shows as 5″.
        holder.binding.tvDurationText.text = "${chatData.audioBean.duration}″"
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {
        if (view == viewHolder.binding.layoutAudio) {
            if (ChatSplitAudioController.audioPlayer.isPlaying) {
                ChatSplitAudioController.audioPlayer.stop()
                // The same id means the tap was on the message that was playing, so the tap acts
                // as a stop toggle and nothing restarts.
                if (ChatSplitAudioController.currentAudioPlayMsgId == this.chatData.msgId){
                    return
                }
            }
            // This is set before the file check, so a message that is still downloading is already
            // the current one that startAudioAnim compares against.
            ChatSplitAudioController.currentAudioPlayMsgId = this.chatData.msgId
            if (chatData.localFile.isNotEmpty() && File(chatData.localFile).exists()){
                ChatSplitAudioController.audioPlayer.setOutputFile(File(chatData.localFile))
                ChatSplitAudioController.audioPlayer.start()
                chatData.setAudioPlayed()
            } else {
                // Skips the request while this URL is already downloading, so repeated taps do not
                // start duplicate downloads.
                if (!KaDownloadUtil.get().isDownloading(chatData.audioBean.url)) {
                    IMExtraInfoManager.downLoadAudioFile(chatData.chatType, chatData.chatWith, chatData.msgId, chatData.audioBean.url)
                }
            }
        }
    }

    fun startAudioAnim() {
        // Only the current message's row animates, and other rows that share the player stay
        // still. Nothing happens when no holder is bound.
        if (ChatSplitAudioController.currentAudioPlayMsgId == this.chatData.msgId) {
            startAnim(mHolder?.binding?.layoutAudioAnimation)
        }
    }

    fun stopAudioAnim() {
        mHolder?.binding?.layoutAudioAnimation?.clearAnimation()
    }

    private fun startAnim(view: LinearLayout?) {
        val anim: Animation = AnimUtils.Animations.newFadeAwayForever(800)
        view?.startAnimation(anim)
    }

    override fun unbind(holder: ViewHolder) {
        holder.binding.layoutAudioAnimation.clearAnimation()
        super.unbind(holder)
    }
}
