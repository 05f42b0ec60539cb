/*
 * Shows a row holding a single text label taken from the constructor. bindData writes the label
 * into the binding's text view on every bind.
 */
package com.zenmerex.vchat.friend.contacts.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemTextDividerBinding

/**
 * text is a val, so showing a different label needs a new model instance.
 */
class TextDividerItemModel(val text: String) : CementModel<TextDividerItemModel.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_text_divider

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.text.text = text
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemTextDividerBinding.bind(view)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Every text divider matches every other as the same item. A label change is therefore
        // picked up by the content check below rather than treated as a new row.
        return item is TextDividerItemModel
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        // Content counts as equal only when the label text is the same, so a changed label is
        // rebound by diffing.
        return item is TextDividerItemModel && item.text == text
    }
}
