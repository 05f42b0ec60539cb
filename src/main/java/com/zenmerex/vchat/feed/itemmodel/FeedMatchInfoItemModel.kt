/*
 * Shows a fixed informational row in a list: it supplies a layout, creates a ViewHolder that binds
 * that layout, and binds no data of its own.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedMatchInfoBinding

class FeedMatchInfoItemModel : CementModel<FeedMatchInfoItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemFeedMatchInfoBinding.bind(itemView)
        init {
            // The row takes taps itself, since no click listeners are attached to any of its
            // children.
            itemView.isClickable = true
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_match_info
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        // Only the base-class binding runs, so the content stays as the layout defines it.
        super.bindData(holder)
    }
}
