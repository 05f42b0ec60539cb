/*
 * Supplies an end-of-list row for the chat list. The adapter inflates chatv3_item_end and wraps it
 * in a ViewHolder. No bind step is overridden, so the row shows only what the layout itself
 * contains.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.Chatv3ItemEndBinding

class ChatEndItemModelV3 : CementModel<ChatEndItemModelV3.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {

        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_end
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The view binding is created once per inflated view and gives typed access to the
         * layout's views.
         */
        val binding: Chatv3ItemEndBinding = Chatv3ItemEndBinding.bind(itemView)
    }
}
