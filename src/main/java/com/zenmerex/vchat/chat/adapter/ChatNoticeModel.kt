/*
 * Binds a notice-style row in the chat list that shows an optional timestamp above the notice
 * text. Links inside that text can be tapped.
 */
package com.zenmerex.vchat.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.utils.TimeUtils

// 通知样式提示条
class ChatNoticeModel(var chatData: ChatData) : CementModel<ChatNoticeModel.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_chat_notice

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder = ViewHolder(view)
        }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        var tvTime: TextView = itemView.findViewById(R.id.tvTime)

        var tvNotice: TextView = itemView.findViewById(R.id.tvNotice)
    }


    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The else branch sets GONE explicitly, so a recycled holder never shows a time left over
        // from an earlier message.
        if (chatData.msgTimeVisibility) {
            holder.tvTime.visibility = View.VISIBLE
            holder.tvTime.text = TimeUtils.getTimeFormat(chatData.msgTime)
        } else {
            holder.tvTime.visibility = View.GONE
        }
        holder.tvNotice.text = chatData.noticeText
        // Without LinkMovementMethod, clickable spans in noticeText would be drawn but would not
        // react to taps.
        holder.tvNotice.movementMethod = LinkMovementMethod.getInstance()

    }
}
