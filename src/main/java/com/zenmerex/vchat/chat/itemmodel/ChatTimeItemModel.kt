/*
 * Shows a standalone time row in the chat list. It holds only msgTime, and on bind it formats that
 * value with TimeUtils.getTimeFormat into tvMsgTime.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemSplitChatTimeBinding
import com.zenmerex.vchat.utils.TimeUtils

/**
 * Unlike the message items, it extends CementModel directly, so it has no chatData, name view,
 * status icon or click handling.
 */
class ChatTimeItemModel(val msgTime: Long) : CementModel<ChatTimeItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_time
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemSplitChatTimeBinding = LayoutItemSplitChatTimeBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.tvMsgTime.text = TimeUtils.getTimeFormat(msgTime)
    }
}
