package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.Chatv3ItemEndBinding

/**
 * Marker row closing the chat list; it takes no data and binds nothing beyond its layout.
 */
class ChatEndItemModelV3 : d<ChatEndItemModelV3.ViewHolder>() {

    override fun getViewHolderCreator(): h_2<ViewHolder> {

        return object : h_2<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_end
    }

    class ViewHolder(itemView: View) : e_2(itemView) {
        /**
         * Binding is created once per held row so its views are looked up only at creation.
         */
        val binding: Chatv3ItemEndBinding = Chatv3ItemEndBinding.bind(itemView)
    }
}
