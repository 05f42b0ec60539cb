package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemAddFriendMaybeBinding

/**
 * A static row with no data, so every instance is treated as the same item with the same content.
 */
class AddFriendMaybeItemModel() : d<AddFriendMaybeItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_maybe
    }

    override fun getViewHolderCreator(): h_2<ItemHolder> {
        return object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    /**
     * Identity is the class alone; a second instance in one list would match the first.
     */
    override fun isItemTheSame(item: d<*>): Boolean {
        return item is AddFriendMaybeItemModel
    }


    /**
     * No fields exist to compare, so the row is never rebound for a content change.
     */
    override fun isContentTheSame(item: d<*>): Boolean {
        return true
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    class ItemHolder(view: View) : e_2(view) {
        val binding = ItemAddFriendMaybeBinding.bind(view)
    }
}
