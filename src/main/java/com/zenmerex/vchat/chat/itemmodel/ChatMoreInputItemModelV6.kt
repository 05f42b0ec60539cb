package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.chat.bean.InputActionMoreInfo
import com.zenmerex.vchat.databinding.ItemChatMoreInputBinding

/**
 * Item model for one entry of the chat "more input" panel; it shows the icon resource and label
 * taken from inputActionMoreInfo.
 */
class ChatMoreInputItemModelV6(
    var inputActionMoreInfo: InputActionMoreInfo
) : d<ChatMoreInputItemModelV6.ViewHolder>() {


    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {
            override fun create(view: View): ViewHolder {
                val binding = ItemChatMoreInputBinding.bind(view)
                return ViewHolder(binding)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // resId must be a valid drawable resource id, because setImageResource resolves it
        // straight away.
        holder.binding.ivIcon.setImageResource(inputActionMoreInfo.resId)
        holder.binding.tvDes.text = inputActionMoreInfo.name
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_more_input
    }

    class ViewHolder(var binding: ItemChatMoreInputBinding) : e_2(binding.root)

}
