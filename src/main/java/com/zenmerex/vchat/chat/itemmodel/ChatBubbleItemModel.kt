/*
 * Binds one selectable chat-bubble style into a list cell. It draws the bubble for
 * bubbleBean.bubbleId and shows a tick when selected is true.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.chat.ChatBubbleBean
import com.zenmerex.vchat.databinding.ItemChatBubbleBinding
import com.zenmerex.vchat.utils.BubbleUtils

class ChatBubbleItemModel(
        var bubbleBean: ChatBubbleBean
) : CementModel<ChatBubbleItemModel.ViewHolder>() {

    /**
     * Read only in bindData, so after it changes the item must be rebound for the tick to update.
     */
    var selected: Boolean = false

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                val binding = ItemChatBubbleBinding.bind(view)
                return ViewHolder(binding)
            }

        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Posted so that the image view has been laid out, since its width is 0 before layout.
        // Half of the measured width is then passed to BubbleUtils.
        holder.binding.bgBubble.post {
            holder.binding.bgBubble.setImageDrawable(BubbleUtils.getDrawableByBubbleID(bubbleBean.bubbleId, holder.binding.bgBubble.width / 2))
        }
        holder.binding.ivBubbleSelected.visibility = if(selected) View.VISIBLE else View.GONE
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_bubble
    }

    class ViewHolder(var binding: ItemChatBubbleBinding) : CementViewHolder(binding.root) {
        init {
            binding.root.isClickable = true
        }
    }


}
