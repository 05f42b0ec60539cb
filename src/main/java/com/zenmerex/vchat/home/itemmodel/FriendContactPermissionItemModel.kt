/*
 * Builds a list row that inflates item_friend_contact and binds no data of its own, so the layout
 * shows only its static content.
 */
package com.zenmerex.vchat.home.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemFriendContactBinding
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class FriendContactPermissionItemModel : CementModel<FriendContactPermissionItemModel.ItemHolder>() {

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemFriendContactBinding.bind(view)
    }

    override fun getLayoutRes() = R.layout.item_friend_contact

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = ViewHolderCreator { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    /**
     * Content always counts as equal, since the row has no fields that could change.
     */
    override fun isContentTheSame(item: CementModel<*>) = true

    /**
     * Any two instances match, so diffing keeps the row as one item across list updates.
     */
    override fun isItemTheSame(item: CementModel<*>) = item is FriendContactPermissionItemModel
}
