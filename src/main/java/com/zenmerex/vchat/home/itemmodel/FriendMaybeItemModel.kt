package com.zenmerex.vchat.home.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemFriendListMaybeBinding
import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

class FriendMaybeItemModel : d<FriendMaybeItemModel.ItemHolder>() {

    class ItemHolder(view: View) : e_2(view) {
        val binding = ItemFriendListMaybeBinding.bind(view)
    }

    override fun getLayoutRes() = R.layout.item_friend_list_maybe

    override val viewHolderCreator: h_2<ItemHolder>
        get() = h_2 { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    /**
     * Always true because nothing is bound from the model, so no diff ever triggers a rebind.
     */
    override fun isContentTheSame(item: d<*>) = true

    /**
     * Equality by type alone: any two FriendMaybeItemModel rows are treated as the same item.
     */
    override fun isItemTheSame(item: d<*>) = item is FriendMaybeItemModel
}
