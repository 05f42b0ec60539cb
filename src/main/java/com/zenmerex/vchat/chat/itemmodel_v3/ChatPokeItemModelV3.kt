/*
 * A poke message row built on BaseChatItemModelV3. normalModeBindData loads the background and
 * text and records the bound row in itemView, and unbind clears that reference. The model
 * therefore points at a row only while that row still shows this model.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.Chatv3ItemPokeBinding

/**
 * Poke message (itemType 12): its background picture and text. itemView is the row it was last
 * bound to, where the chat screen plays the poke animation.
 */
class ChatPokeItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatPokeItemModelV3.ViewHolder>(chatData) {

    var itemView: View? = null

    override fun getLayoutRes(): Int = R.layout.chatv3_item_poke

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // Kept so the row can be reached later without looking it up by adapter position.
        itemView = holder.itemView
        ImageLoadUtils.loadImage(holder.binding.pokeBg, chatData.url)
        holder.binding.tvMsg.text = chatData.msgText
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        // Clears only when the unbound holder is the one recorded. If the model was bound to
        // another row first, that newer row stays referenced.
        if (itemView == holder.itemView) itemView = null
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        val binding = Chatv3ItemPokeBinding.bind(itemView)

        /**
         * Long presses are taken on the message text.
         */
        override fun getLongClickView(): View = binding.tvMsg
    }
}
