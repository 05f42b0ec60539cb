/*
 * Adapter item for one entry of the chat's more-input grid. It holds an InputActionMoreInfo, and
 * on bind it shows that object's resId image and name text in the item_chat_more_input layout. The
 * view binding it uses is created once for each holder.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.chat.bean.InputActionMoreInfo
import com.zenmerex.vchat.databinding.ItemChatMoreInputBinding

class ChatMoreInputItemModelV6(
    var inputActionMoreInfo: InputActionMoreInfo
) : CementModel<ChatMoreInputItemModelV6.ViewHolder>() {


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                val binding = ItemChatMoreInputBinding.bind(view)
                return ViewHolder(binding)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Because inputActionMoreInfo is a var, replacing it does not update the screen by itself;
        // the new icon and name appear only when the adapter binds this model again.
        holder.binding.ivIcon.setImageResource(inputActionMoreInfo.resId)
        holder.binding.tvDes.text = inputActionMoreInfo.name
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_more_input
    }

    class ViewHolder(var binding: ItemChatMoreInputBinding) : CementViewHolder(binding.root)

}
