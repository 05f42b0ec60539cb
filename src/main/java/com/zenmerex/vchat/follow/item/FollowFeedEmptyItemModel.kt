/*
 * A list item with no data of its own: the holder binds the layout once, and bindData sets the
 * fixed message on each bind.
 */
package com.zenmerex.vchat.follow.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemFollowFeedEmptyBinding

/**
 * Shown above the recommendations when the people I follow have posted nothing.
 */
class FollowFeedEmptyItemModel : CementModel<FollowFeedEmptyItemModel.ViewHolder>() {

    /**
     * The list builds a ViewHolder from each item view inflated from getLayoutRes.
     */
    override fun getViewHolderCreator() = ViewHolderCreator { ViewHolder(it) }

    override fun getLayoutRes() = R.layout.item_follow_feed_empty

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.tvFollowFeedEmpty.text = "关注的人还没有发布实拍"
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * Bound once per holder, so bindData only has to set the text.
         */
        val binding = ItemFollowFeedEmptyBinding.bind(itemView)
    }
}
