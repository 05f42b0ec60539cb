package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedCommentEmptyBinding

/**
 * Placeholder row shown when a feed has no comments; it has no data to bind.
 */
class FeedCommentEmptyItemModel(): d<FeedCommentEmptyItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {


            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_comment_empty
    }

    class ViewHolder(itemView: View): e_2(itemView) {

        val binding: LayoutItemFeedCommentEmptyBinding = LayoutItemFeedCommentEmptyBinding.bind(itemView)

        init {
            // Clickable root swallows taps, so touching the placeholder triggers nothing
            // underneath.
            itemView.isClickable = true
        }
    }

}
