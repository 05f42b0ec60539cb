/*
 * Cement list model for a match message. It inflates chatv3_item_match, reaches the views through
 * the generated binding, and fills the top half from feedA and the bottom half from feedB of
 * chatData.matchMsg. The view holder only caches the binding, and all data is written in bindData
 * on every bind. A recycled row is therefore fully overwritten whenever matchMsg is present.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.Chatv3ItemMatchBinding

/**
 * Match result (itemType 13): the two matched feeds, feed A on top and feed B below, each with
 * its author, cover and text.
 */
class ChatMatchItemModelV3(var chatData: ChatData) : CementModel<ChatMatchItemModelV3.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.chatv3_item_match

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = Chatv3ItemMatchBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // With no matchMsg the method returns before touching any view, so the row shows whatever
        // an earlier bind left there.
        val match = chatData.matchMsg ?: return
        with(holder.binding) {
            // A missing user, photo or thumbnail passes an empty URL to ImageLoadUtils together
            // with the placeholder.
            ImageLoadUtils.loadImage(ivTopAvatar, match.feedA.feed.user?.photo?.thumbnail.orEmpty(), R.drawable.ic_placeholder)
            tvTopName.text = match.feedA.feed.user?.displayName.orEmpty()
            ImageLoadUtils.loadImage(ivTop, match.feedA.feed.cover, R.drawable.ic_placeholder)
            tvTopText.text = match.feedA.text
            ImageLoadUtils.loadImage(ivBottomAvatar, match.feedB.feed.user?.photo?.thumbnail.orEmpty(), R.drawable.ic_placeholder)
            tvBottomName.text = match.feedB.feed.user?.displayName.orEmpty()
            ImageLoadUtils.loadImage(ivBottom, match.feedB.feed.cover, R.drawable.ic_placeholder)
            tvBottomText.text = match.feedB.text
        }
    }
}
