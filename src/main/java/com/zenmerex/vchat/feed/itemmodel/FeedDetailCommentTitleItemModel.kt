/*
 * Shows a header with the total number of comments. count is a var that is read on every bind, so
 * setting it and rebinding refreshes the header text. The holder's root is marked clickable when
 * the holder is created.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedDetailCommentTitleBinding

class FeedDetailCommentTitleItemModel(var count:Int): CementModel<FeedDetailCommentTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {


            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // With count 12, the header reads "共12条评论".
        holder.binding.feedDetailCommentTitle.text="共${count}条评论"
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_detail_comment_title
    }

    class ViewHolder(itemView: View):CementViewHolder(itemView) {

        val binding: LayoutItemFeedDetailCommentTitleBinding = LayoutItemFeedDetailCommentTitleBinding.bind(itemView)

        init {
            // The clickable root consumes taps on the header, so they do not reach parent views.
            itemView.isClickable = true
        }
    }

}
