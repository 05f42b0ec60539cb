/*
 * Static divider row for the friends list that inflates item_friend_list_divider and binds nothing
 * beyond what the base model does. Any two divider models count as the same item with the same
 * content, so the list never treats a divider as changed.
 */
package com.zenmerex.vchat.home.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemFriendListDividerBinding

class FriendDividerItemModel : CementModel<FriendDividerItemModel.ItemHolder>() {

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Identity goes by type alone, so two dividers in one list are interchangeable to the
        // diff.
        return item is FriendDividerItemModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_list_divider
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    class ItemHolder(v: View) : CementViewHolder(v) {
        val binding = ItemFriendListDividerBinding.bind(v)
    }
}
