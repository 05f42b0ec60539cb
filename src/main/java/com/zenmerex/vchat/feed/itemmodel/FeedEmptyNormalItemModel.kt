/*
 * Shows an empty-state row with a hint text and an icon. Both come from mutable fields that
 * bindData reads, so a change to them shows on the next bind. With the default empty text,
 * bindData leaves the layout's own text and icon in place.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedEmptyNormalBinding

class FeedEmptyNormalItemModel(
    var emptyText: String = "",
    var emptyImage: Int = R.drawable.ic_square_empty,
) : CementModel<FeedEmptyNormalItemModel.ViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Text and image are applied together only when there is text; an empty string skips the
        // image as well, even if emptyImage was changed.
        if (emptyText.isNotEmpty()) {
            holder.binding.tvHint.text = emptyText
            holder.binding.ivIcon.setImageResource(emptyImage)
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_empty_normal
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemFeedEmptyNormalBinding.bind(itemView)

        init {
            // A clickable root consumes taps on the row, so they are not passed on to the views
            // beneath it.
            itemView.isClickable = true
        }
    }
}
