/*
 * Adapter item that renders one chat notice. It shows ChatData.noticeText in the split-notice
 * layout and makes any links in that text tappable.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.text.method.LinkMovementMethod
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.databinding.LayoutItemSplitChatNoticeBinding

class ChatNoticeItemModel(
    val chatData: ChatData
) : CementModel<ChatNoticeItemModel.ViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.tvMsgTime.text = chatData.noticeText
        // Without LinkMovementMethod, clickable spans in noticeText would still be drawn but would
        // not respond to taps.
        holder.binding.tvMsgTime.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_notice
    }


    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is created when the holder is built, so the child views are looked up once
         * and reused on every later bind.
         */
        val binding = LayoutItemSplitChatNoticeBinding.bind(itemView)
    }

}
