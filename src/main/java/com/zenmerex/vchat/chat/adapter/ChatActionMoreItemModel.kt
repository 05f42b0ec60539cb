/*
 * Binds one InputActionMoreInfo entry to a list item. The creator wraps the inflated
 * item_chat_input_action_more view in its generated binding, and bindData copies the entry's icon
 * resource and name into that binding.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.chat.bean.InputActionMoreInfo
import com.zenmerex.vchat.databinding.ItemChatInputActionMoreBinding

class ChatActionMoreItemModel(var inputActionMoreInfo:InputActionMoreInfo) :
    CementModel<ChatActionMoreItemModel.ViewHolder>() {
    override fun getLayoutRes() = R.layout.item_chat_input_action_more

    override fun getViewHolderCreator() = object: ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            val binding = ItemChatInputActionMoreBinding.bind(view)
            return ViewHolder(binding)
        }

    }

    /**
     * The entry is read at bind time, so reassigning inputActionMoreInfo shows only after the item
     * is bound again.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.ivIcon.setImageResource(inputActionMoreInfo.resId)
        holder.binding.tvDes.text = inputActionMoreInfo.name
    }

    class ViewHolder(var binding: ItemChatInputActionMoreBinding) : CementViewHolder(binding.root)

}
