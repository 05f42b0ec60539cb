/*
 * Renders a fixed "no comments" row with nothing to bind: it supplies only the layout resource and
 * a holder that creates its view binding when constructed.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedCommentEmptyBinding

class FeedCommentEmptyItemModel(): CementModel<FeedCommentEmptyItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {


            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_comment_empty
    }

    class ViewHolder(itemView: View): CementViewHolder(itemView) {

        val binding: LayoutItemFeedCommentEmptyBinding = LayoutItemFeedCommentEmptyBinding.bind(itemView)

        /**
         * A clickable root view consumes touch events, so taps on this row are not passed on to
         * parent views.
         */
        init {
            itemView.isClickable = true
        }
    }

}
