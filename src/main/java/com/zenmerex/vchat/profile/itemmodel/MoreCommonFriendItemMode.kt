package com.zenmerex.vchat.profile.itemmodel

import android.view.View

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemMoreCommonFriendBinding
import com.zenmerex.vchat.utils.getDp

import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

/**
 * Fixed "more" entry with no data; the avatar rounding is applied once per holder.
 */
class MoreCommonFriendItemMode() : d<MoreCommonFriendItemMode.ItemHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_more_common_friend
    override val viewHolderCreator: h_2<ItemHolder>
        get() = object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }

    class ItemHolder(view: View) : e_2(view) {
        val binding = ItemMoreCommonFriendBinding.bind(view)

        init {
            // Set in init rather than bind, since the radius never changes between rows.
            binding.ivAvatar.setRadius(getDp(20))
            itemView.isClickable = true
        }
    }
}
