/*
 * Draws a divider row whose start and end margins come from the model and default to getDp(15) and
 * getDp(0). On each bind these margins are written to the root view's margin layout params.
 */
package com.zenmerex.vchat.friend.contacts.itemmodel

import android.view.View
import android.view.ViewGroup
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemLineDividerBinding
import com.zenmerex.vchat.utils.getDp

class LineDividerItemModel(
    val startMargin: Int = getDp(15),
    val endMargin: Int = getDp(0)
) : CementModel<LineDividerItemModel.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_line_divider

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val layoutParams = holder.binding.root.layoutParams
        // The is check also excludes null params, so a root without margin params keeps the
        // margins it already has.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginStart = startMargin
            layoutParams.marginEnd = endMargin
            // Assigning the params back goes through setLayoutParams, which requests a new layout;
            // changing the object in place would not.
            holder.binding.root.layoutParams = layoutParams
        }
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemLineDividerBinding.bind(view)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Any two dividers match as the same item whatever their margins, and isContentTheSame
        // below always reports equal content.
        return item is LineDividerItemModel
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }
}
