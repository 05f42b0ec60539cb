/*
 * Renders an empty spacer row of a fixed pixel height given at construction. The creator sets that
 * height on the new view's layout params, and bindData sets it again on every bind, so a view
 * reused for a spacer of another height is resized.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemSplitChatSpaceBinding

/**
 *@Description: 留白空间
 */
class ChatSpaceItemModel(private val height: Int) : CementModel<ChatSpaceItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemSplitChatSpaceBinding = LayoutItemSplitChatSpaceBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = height
        // Assigning the params back, rather than only changing the height field, makes the view
        // request a new layout.
        holder.itemView.layoutParams = layoutParams
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_space
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { view ->
            val viewHolder = ViewHolder(view)
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
            viewHolder
        }
    }

}
