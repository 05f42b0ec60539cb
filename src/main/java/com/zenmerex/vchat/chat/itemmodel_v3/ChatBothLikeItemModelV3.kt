/*
 * Shows a system row announcing that the user and another person like each other, built from a
 * BothLikeMessage. The holder binds the view binding once, and bindData sets both texts.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.BothLikeMessage
import com.zenmerex.vchat.databinding.Chatv3ItemBothLikeBinding

class ChatBothLikeItemModelV3(var message: BothLikeMessage) : CementModel<ChatBothLikeItemModelV3.ViewHolder>() {

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = Chatv3ItemBothLikeBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // If customBody or user is null, the safe call yields null and the template inserts the
        // literal text null in place of the name.
        holder.binding.itemTitle.text = "你与 ${message.customBody?.user?.displayName} 互相喜欢啦"
        holder.binding.itemSubtitle.text = "一起聊聊吧"
    }


    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_both_like
    }

}
