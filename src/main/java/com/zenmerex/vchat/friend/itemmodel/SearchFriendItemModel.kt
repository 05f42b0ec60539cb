/*
 * Supplies a fixed search row for a Cement list from item_add_friend_search; with no fields to
 * bind, bindData only calls the base class, and instances match each other by type alone and
 * always report equal content.
 */
package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemAddFriendSearchBinding

class SearchFriendItemModel : CementModel<SearchFriendItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_search
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            /**
             * Each view the list inflates for this layout gets its own ItemHolder, which binds the
             * layout's views at construction.
             */
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return item is SearchFriendItemModel
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemAddFriendSearchBinding.bind(view)
    }
}
