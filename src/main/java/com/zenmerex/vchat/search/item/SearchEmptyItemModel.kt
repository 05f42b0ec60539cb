/*
 * Supplies a single placeholder row for a Cement-driven list, shown when a user search has no
 * hits. The view holder creator wraps the inflated empty layout in an ItemHolder, and bindData
 * writes the fixed "no matching user found" message into it. For diffing, any two instances count
 * as the same item with the same content.
 */
package com.zenmerex.vchat.search.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutCommonEmptyBinding

class SearchEmptyItemModel : CementModel<SearchEmptyItemModel.ItemHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder?>? {
        return object : ViewHolderCreator<ItemHolder?> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_common_empty
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.content.text = "未找到匹配的用户"
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        // Any two instances compare equal, so when the list is diffed an existing empty row is
        // kept and not replaced.
        return if (item is SearchEmptyItemModel) {
            true
        } else {
            super.isContentTheSame(item)
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is SearchEmptyItemModel) {
            true
        } else {
            super.isItemTheSame(item)
        }
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = LayoutCommonEmptyBinding.bind(view)
    }

}
