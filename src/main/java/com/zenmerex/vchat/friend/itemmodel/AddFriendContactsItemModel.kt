package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemAddFriendContactsBinding

/**
 * A static row with no data of its own, so any two instances count as the same row with the same
 * content.
 */
class AddFriendContactsItemModel : d<AddFriendContactsItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_contacts
    }

    override fun getViewHolderCreator(): h_2<ItemHolder> {
        return object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    /**
     * Identity is the class alone, so a list holding two of these rows would have them matched to
     * each other on diffing.
     */
    override fun isItemTheSame(item: d<*>): Boolean {
        return item is AddFriendContactsItemModel
    }


    /**
     * The row has no fields, so there is never content that could differ and no rebind is needed.
     */
    override fun isContentTheSame(item: d<*>): Boolean {
        return true
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    class ItemHolder(view: View) : e_2(view) {
        val binding = ItemAddFriendContactsBinding.bind(view)
    }
}
