package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.Chatv3ItemEmptyBinding

/**
 * Placeholder row with no chat data; it only inflates its layout and binds nothing.
 */
class ChatEmptyItemModelV3 : d<ChatEmptyItemModelV3.ViewHolder>() {

    override fun getViewHolderCreator(): h_2<ViewHolder> {

        return object : h_2<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_empty
    }

    class ViewHolder(itemView: View) : e_2(itemView) {
        /**
         * Binding is made once per held row so later binds avoid repeated view lookups.
         */
        val binding: Chatv3ItemEmptyBinding = Chatv3ItemEmptyBinding.bind(itemView)
    }
}
