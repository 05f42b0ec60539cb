/*
 * Cement model for a notice row, bound through the generated binding. bindData shows or hides the
 * timestamp by chatData.msgTimeVisibility, then sets the notice text. The clickable parts of that
 * text only respond to taps because of the movement method set after it.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.text.method.LinkMovementMethod
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.databinding.Chatv3ItemNoticeBinding
import com.zenmerex.vchat.utils.TimeUtils

/**
 * Notice bar of the chat list (itemType 5): the notice text with its links, and the time when the
 * message shows one.
 */
class ChatNoticeModelV3(var chatData: ChatData) : CementModel<ChatNoticeModelV3.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.chatv3_item_notice

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = Chatv3ItemNoticeBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        if (chatData.msgTimeVisibility) {
            // Both branches set visibility, so a recycled row never keeps the time of its previous
            // message.
            holder.binding.tvTime.visibility = View.VISIBLE
            holder.binding.tvTime.text = TimeUtils.getTimeFormat(chatData.msgTime)
        } else {
            // GONE rather than INVISIBLE, so a hidden time takes no space.
            holder.binding.tvTime.visibility = View.GONE
        }
        holder.binding.tvNotice.text = chatData.noticeText
        // Without LinkMovementMethod, ClickableSpans in the text are drawn but taps on them do
        // nothing.
        holder.binding.tvNotice.movementMethod = LinkMovementMethod.getInstance()
    }
}
