/*
 * Binds a text chat message into a from or a to layout and can show the message it replies to.
 * bindData chooses between notice text, message text with tappable links, and a fixed fallback for
 * an unsupported item type. It then sets or hides tvReply, labeling the reply with sender remarks
 * from ChatViewModel's current group info.
 */
package com.zenmerex.vchat.chat.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.chat.util.TextLinkUtil
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel

class ChatTextItemModel(chatData: ChatData) : BaseChatItemModel<ChatTextItemModel.ViewHolder>(
    chatData
) {
    override fun getFromLayoutRes(): Int =
        R.layout.item_chat_from_text
    override fun getToLayoutRes(): Int =
        R.layout.item_chat_to_text

    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {
        var tvMsg: TextView = itemView.findViewById(R.id.tvMsg)
        var tvReply: TextView = itemView.findViewById(R.id.tvReply)
        override fun getLongClickView(): View = tvMsg
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }


    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // An itemType of -1 skips all normal content and shows a fixed notice instead.
        if (chatData.itemType != -1) {
            // Without LinkMovementMethod, the spans added below would be drawn but would not
            // respond to taps.
            holder.tvMsg.movementMethod = LinkMovementMethod.getInstance()
            // An arg1 of exactly 20000, or any value in 21000..22000 inclusive, shows noticeText
            // with no link detection. For example, 21500 takes this branch and 22001 does not.
            if (chatData.arg1 == 20000 || chatData.arg1 in 21000..22000) {
                holder.tvMsg.text = chatData.noticeText
            } else {
                val spannableStringBuilder = SpannableStringBuilder(chatData.msgText)
                // Messages sent by the logged-in user get message_text_color links; all other
                // messages get kaka_ff00d381.
                val linkColor = UIUtils.getColor(
                    if (chatData.from == AccountManager.getLoginUserId()) {
                        R.color.message_text_color
                    } else {
                        R.color.kaka_ff00d381
                    }
                )
                TextLinkUtil.addLinkSpan(spannableStringBuilder, TextLinkUtil.PATTERN_WEB_URL, linkColor)
                TextLinkUtil.addLinkSpan(spannableStringBuilder, TextLinkUtil.PATTERN_EMAIL, linkColor)
                TextLinkUtil.addLinkSpan(spannableStringBuilder, TextLinkUtil.PATTERN_NUMBER, linkColor)
                holder.tvMsg.text = spannableStringBuilder
            }
            // An empty reply id hides the quote. Otherwise the sender's remark comes from the
            // current group's remarkList, or is empty when there is no group or no entry.
            if (chatData.replyMsg.id.isEmpty()) {
                holder.tvReply.visibility = View.GONE
            } else {
                holder.tvReply.visibility = View.VISIBLE
                val remarkList = ChatViewModel.currentGroupInfoBean?.remarkList ?: emptyMap()
                holder.tvReply.text =
                    chatData.replyMsg.getDisplayContent(remarkList[chatData.replyMsg.from] ?: "")
            }
        } else {
            holder.tvMsg.text = "暂不支持此消息类型，请升级客户端"
            // Hiding tvReply here keeps a reused view from showing a reply left over from an
            // earlier message.
            holder.tvReply.visibility = View.GONE
        }
        if (selectChatMode) {

        }
    }
}
