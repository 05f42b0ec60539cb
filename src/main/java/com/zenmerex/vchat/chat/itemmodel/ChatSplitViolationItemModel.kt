/*
 * Shows a chat message flagged as a violation. Instead of any message content, bindData draws a
 * fixed violation image in ivContent after the base binding has run. The holder rounds that image
 * once when it is created, offers no click targets and makes the background the only long-click
 * target, and onClick is empty.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemSplitChatViolationBinding
import com.zenmerex.vchat.utils.getDp

class ChatSplitViolationItemModel(chatData: ChatData) : BaseChatItemModel<ChatSplitViolationItemModel.ViewHolder>(chatData) {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.BaseViewHolder(itemView) {
        val binding: LayoutItemSplitChatViolationBinding = LayoutItemSplitChatViolationBinding.bind(itemView)

        init {
            // The radius is set once per holder, using 7.getDp() where the secretary item uses
            // 4.getDp().
            binding.ivContent.setRadius(7.getDp())
        }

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
            return listOf(binding.layoutBackground)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_violation
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {

    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The image is a packaged resource, so nothing from chatData is loaded and every violation
        // item looks the same.
        holder.binding.ivContent.setImageResource(R.mipmap.ic_chat_image_violation)
    }
}
