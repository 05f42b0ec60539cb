/*
 * Builds a list row that inflates item_friend_invite and fills its title and description from two
 * keys in default MMKV storage.
 */
package com.zenmerex.vchat.home.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.databinding.ItemFriendInviteBinding
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class FriendInviteItemModel : CementModel<FriendInviteItemModel.ItemHolder>() {

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemFriendInviteBinding.bind(view)
    }

    override fun getLayoutRes() = R.layout.item_friend_invite

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = ViewHolderCreator { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.run {
            // Both strings are read again on every bind, so the row shows whatever is stored at
            // that moment.
            title.text = MMKVDefault().decodeString("app.friendlistRecommendTitle")
            content.text = MMKVDefault().decodeString("app.friendlistRecommendDesc")
        }
    }

    /**
     * Content always counts as equal, so new stored text appears only when the row is bound again
     * for some other reason.
     */
    override fun isContentTheSame(item: CementModel<*>) = true

    override fun isItemTheSame(item: CementModel<*>) = item is FriendInviteItemModel
}
