/*
 * Shows a placeholder item for an empty feed, with optional hint text. The ViewHolder binds the
 * layout once and applies setRadius to the icon when it is created, and bindData replaces the hint
 * only when emptyText holds characters.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemEmptyFeedBinding
import com.zenmerex.vchat.utils.getDp
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class EmptyFeedItemModel(var emptyText: String = "") :
    CementModel<EmptyFeedItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemEmptyFeedBinding =
            LayoutItemEmptyFeedBinding.bind(itemView).apply {
                itemView.isClickable = true
                ivIcon.setRadius(getDp(60))
            }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // With the default empty string, the layout's own hint text is kept; a non-empty value
        // replaces it on every bind.
        if (emptyText.isNotEmpty()) {
            holder.binding.tvHint.text = emptyText
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_empty_feed
    }
}
