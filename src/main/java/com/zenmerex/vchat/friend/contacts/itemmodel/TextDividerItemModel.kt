package com.zenmerex.vchat.friend.contacts.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemTextDividerBinding

/**
 * Section header row showing a fixed label.
 */
class TextDividerItemModel(val text: String) : d<TextDividerItemModel.ItemHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_text_divider

    override val viewHolderCreator: h_2<ItemHolder>
        get() = object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.text.text = text
    }

    class ItemHolder(view: View) : e_2(view) {
        val binding = ItemTextDividerBinding.bind(view)
    }

    override fun isItemTheSame(item: d<*>): Boolean {
        // Any two text dividers match as the same item regardless of their text.
        return item is TextDividerItemModel
    }

    override fun isContentTheSame(item: d<*>): Boolean {
        // Content always counts as equal, so new text on a reused header row is not rebound by
        // diffing.
        return true
    }
}
