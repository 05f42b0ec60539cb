package com.zenmerex.vchat.home.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemFriendContactBinding
import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

class FriendContactPermissionItemModel : d<FriendContactPermissionItemModel.ItemHolder>() {

    class ItemHolder(view: View) : e_2(view) {
        val binding = ItemFriendContactBinding.bind(view)
    }

    override fun getLayoutRes() = R.layout.item_friend_contact

    override val viewHolderCreator: h_2<ItemHolder>
        get() = h_2 { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    /**
     * Always true because this row binds no data, so a list diff never needs to rebind it.
     */
    override fun isContentTheSame(item: d<*>) = true

    /**
     * Any other FriendContactPermissionItemModel counts as the same row, so the list holds at most
     * one stable entry of this kind.
     */
    override fun isItemTheSame(item: d<*>) = item is FriendContactPermissionItemModel
}
