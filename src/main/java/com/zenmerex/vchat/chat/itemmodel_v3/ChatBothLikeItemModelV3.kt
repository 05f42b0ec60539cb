package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.BothLikeMessage
import com.zenmerex.vchat.databinding.Chatv3ItemBothLikeBinding

/**
 * Item model for the system notice shown when both users like each other.
 */
class ChatBothLikeItemModelV3(var message: BothLikeMessage) : d<ChatBothLikeItemModelV3.ViewHolder>() {

    class ViewHolder(itemView: View) : e_2(itemView) {
        val binding = Chatv3ItemBothLikeBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Without a customBody or user, the template shows the word "null" in place of the name.
        holder.binding.itemTitle.text = "你与 ${message.customBody?.user?.displayName} 互相喜欢啦"
        holder.binding.itemSubtitle.text = "一起聊聊吧"
    }


    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_both_like
    }

}
