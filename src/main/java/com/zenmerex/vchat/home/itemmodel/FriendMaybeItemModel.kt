/*
 * Builds a list row that inflates item_friend_list_maybe and binds nothing beyond the base model.
 */
package com.zenmerex.vchat.home.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemFriendListMaybeBinding
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class FriendMaybeItemModel : CementModel<FriendMaybeItemModel.ItemHolder>() {

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemFriendListMaybeBinding.bind(view)
    }

    override fun getLayoutRes() = R.layout.item_friend_list_maybe

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = ViewHolderCreator { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    /**
     * Always equal content means diffing never rebinds this row.
     */
    override fun isContentTheSame(item: CementModel<*>) = true

    /**
     * Any two instances count as the same item in list diffs.
     */
    override fun isItemTheSame(item: CementModel<*>) = item is FriendMaybeItemModel
}
