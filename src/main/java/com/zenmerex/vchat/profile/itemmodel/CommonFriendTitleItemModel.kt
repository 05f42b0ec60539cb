/*
 * Shows a single text title row: the creator wraps each view in an ItemHolder that binds the
 * generated view binding and marks the row clickable, and bindData copies the title string into
 * tv_name.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.view.View

import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemListCommonTitleBinding

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class CommonFriendTitleItemModel(val title: String) : CementModel<CommonFriendTitleItemModel.ItemHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }
    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // This runs on every bind, so a recycled holder shows this model's title rather than an
        // earlier one's.
        holder.binding.tvName.text = title
    }

    override fun getLayoutRes(): Int
        = R.layout.item_list_common_title

    class ItemHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemListCommonTitleBinding.bind(itemView)

        init {
            itemView.setClickable(true)
        }
    }
}
