/*
 * Shows a section title row whose text gets no top margin when it is the first adapter item and a
 * 15dp top margin anywhere else. bindData runs on every bind, so the margin follows the row's
 * current position.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import android.view.ViewGroup
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedMatchReadBinding
import com.zenmerex.vchat.utils.getDp

class FeedMatchReadTitleItemModel : CementModel<FeedMatchReadTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val layoutParams: ViewGroup.LayoutParams = holder.binding.itemReadText.layoutParams
        // Only margin-capable layout params are changed, and any other kind is left alone.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // A holder that has no resolved position yet reports -1, so it gets the 15dp margin.
            if (holder.adapterPosition == 0) {
                layoutParams.topMargin = 0
            } else {
                layoutParams.topMargin = getDp(15)
            }
            // The params object is assigned back to the view so that Android lays the view out
            // again with the new margin.
            holder.binding.itemReadText.layoutParams = layoutParams
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_match_read
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemFeedMatchReadBinding =  LayoutItemFeedMatchReadBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }

    }

}
