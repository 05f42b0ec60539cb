/*
 * Supplies a fixed row with no model data: the creator wraps each view in an ItemHolder, whose
 * init runs once per holder to pass getDp(20) to setRadius on the avatar and mark the row
 * clickable.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.view.View

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemMoreCommonFriendBinding
import com.zenmerex.vchat.utils.getDp

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

/**
 * There is no bindData override, so every bind leaves the holder exactly as init set it.
 */
class MoreCommonFriendItemMode() : CementModel<MoreCommonFriendItemMode.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_more_common_friend
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemMoreCommonFriendBinding.bind(view)

        init {
            binding.ivAvatar.setRadius(getDp(20))
            itemView.isClickable = true
        }
    }
}
