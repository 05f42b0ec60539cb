package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedDetailCommentTitleBinding

/**
 * Header row showing the total comment count; count is mutable so the header can be updated in
 * place.
 */
class FeedDetailCommentTitleItemModel(var count:Int): d<FeedDetailCommentTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {


            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // For example, a count of 12 shows "共12条评论".
        holder.binding.feedDetailCommentTitle.text="共${count}条评论"
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_detail_comment_title
    }

    class ViewHolder(itemView: View):e_2(itemView) {

        val binding: LayoutItemFeedDetailCommentTitleBinding = LayoutItemFeedDetailCommentTitleBinding.bind(itemView)

        init {
            // Clickable root keeps taps on the header from passing through.
            itemView.isClickable = true
        }
    }

}
