/*
 * Supplies a fixed, data-free invite row for a Cement list: the layout is item_add_friend_invite,
 * each inflated view is wrapped in an ItemHolder holding its view binding, and any two instances
 * compare as equal in both identity and content.
 */
package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemAddFriendInviteBinding
import com.zenmerex.vchat.utils.getDp

class AddFriendInviteItemModel : CementModel<AddFriendInviteItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_invite
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return item is AddFriendInviteItemModel
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemAddFriendInviteBinding.bind(view)

        /**
         * Runs once per holder rather than in bindData, so getDp(20) is passed to setRadius on
         * rightIcon when the view is created and the setting is kept across rebinds.
         */
        init {
            binding.rightIcon.setRadius(getDp(20))
        }

    }
}
