/*
 * Renders a plain text chat message. bindData picks one string from the chat data and puts it in
 * tvContent with link handling turned on. The holder lists no click or long-click targets and
 * onClick is empty, so the item itself responds to no taps.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.databinding.LayoutItemSplitChatTextBinding

class ChatSplitTextItemModel(chatData: ChatData) : BaseChatItemModel<ChatSplitTextItemModel.ViewHolder>(chatData) {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.BaseViewHolder(itemView) {
        val binding: LayoutItemSplitChatTextBinding = LayoutItemSplitChatTextBinding.bind(itemView)

        override fun getBackgroundView(): View {
            return binding.layoutBackground
        }

        override fun getMsgStatusView(): ImageView {
            return binding.ivMsgStatus
        }

        override fun getNameView(): TextView {
            return binding.tvName
        }

        override fun getBindClickView(): List<View> {
            return listOf()
        }

        override fun getBindLongClickView(): List<View> {
            return listOf()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_text
    }

    /**
     * Suppresses lint's SetTextI18n warning, which the hardcoded fallback string would otherwise
     * raise.
     */
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Takes the first non-empty source in this order: noticeText, then msgText. For example,
        // noticeText "" and msgText "hi" gives "hi". When both are empty, only item type -1 gets
        // the fallback notice, and any other type shows an empty string.
        val strBuilder = when {
            chatData.noticeText.isNotEmpty() -> chatData.noticeText
            chatData.msgText.isNotEmpty() -> chatData.msgText
            // item type -1 marks a message type this client cannot display
            chatData.itemType == -1 -> "暂不支持此消息类型，请升级客户端"
            else -> ""
        }

        // LinkMovementMethod lets link spans in the text react to taps and lets the text be
        // scrolled through them.
        holder.binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.tvContent.text = strBuilder
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {

    }
}
