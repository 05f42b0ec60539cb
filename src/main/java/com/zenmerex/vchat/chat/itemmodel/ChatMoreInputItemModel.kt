/*
 * Shows one extra input action as an icon and a caption, both read from InputActionMoreInfo each
 * time the model is bound.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.chat.bean.InputActionMoreInfo
import com.zenmerex.vchat.databinding.ItemChatInputMoreBinding

/**
 * inputActionMoreInfo is a var, so a replaced value appears only after bindData runs again.
 */
class ChatMoreInputItemModel(var inputActionMoreInfo: InputActionMoreInfo) :
    CementModel<ChatMoreInputItemModel.ViewHolder>() {


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(ItemChatInputMoreBinding.bind(view))
            }

        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.ivIcon.setImageResource(inputActionMoreInfo.resId)
        holder.binding.tvDes.text=inputActionMoreInfo.name
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_input_more
    }

    /**
     * The creator binds the inflated view once, and the holder keeps that binding for every later
     * bindData call.
     */
    class ViewHolder(var binding: ItemChatInputMoreBinding) : CementViewHolder(binding.root)
}
