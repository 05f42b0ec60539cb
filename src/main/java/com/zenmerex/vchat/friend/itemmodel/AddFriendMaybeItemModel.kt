/*
 * Supplies a fixed row for a Cement list from the item_add_friend_maybe layout; it holds no data,
 * so bindData only defers to the base class and any two instances count as the same item with
 * unchanged content.
 */
package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemAddFriendMaybeBinding

class AddFriendMaybeItemModel() : CementModel<AddFriendMaybeItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_maybe
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return item is AddFriendMaybeItemModel
    }


    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        /**
         * Bound once when the holder is built, so callers reach the layout's views through this
         * field instead of looking them up on each bind.
         */
        val binding = ItemAddFriendMaybeBinding.bind(view)
    }
}
