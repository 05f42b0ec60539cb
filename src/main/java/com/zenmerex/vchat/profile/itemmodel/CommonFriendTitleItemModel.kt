package com.zenmerex.vchat.profile.itemmodel

import android.view.View

import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemListCommonTitleBinding

import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

/**
 * Section header row; title is shown as given, so an empty string shows an empty header.
 */
class CommonFriendTitleItemModel(val title: String) : d<CommonFriendTitleItemModel.ItemHolder>() {

    override val viewHolderCreator: h_2<ItemHolder>
        get() = object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }
    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // Set on every bind because holders are recycled between rows with different titles.
        holder.binding.tvName.text = title
    }

    override val layoutRes: Int
        get() = R.layout.item_list_common_title

    class ItemHolder(itemView: View) : e_2(itemView) {
        val binding = ItemListCommonTitleBinding.bind(itemView)

        init {
            itemView.setClickable(true)
        }
    }
}
