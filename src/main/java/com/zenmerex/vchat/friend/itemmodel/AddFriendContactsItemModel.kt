/*
 * Supplies a fixed contacts row for a Cement list: the model names its layout, wraps each inflated
 * view in an ItemHolder that binds the layout's views, and reports every other instance of itself
 * as the same item with the same content, since it carries no data.
 */
package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemAddFriendContactsBinding

class AddFriendContactsItemModel : CementModel<AddFriendContactsItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_contacts
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Matches on type alone, because the model has no field to compare.
        return item is AddFriendContactsItemModel
    }


    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemAddFriendContactsBinding.bind(view)
    }
}
