/*
 * Supplies a static row with no bound data: the layout alone draws the title, so the holder only
 * wraps the view and bindData is not overridden.
 */
package com.zenmerex.vchat.follow.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R

/**
 * The title row above the recommended users in the follow feed.
 */
class FollowRecommendTitleItemModel : CementModel<FollowRecommendTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator() = ViewHolderCreator { ViewHolder(it) }

    override fun getLayoutRes() = R.layout.item_follow_recommend_title

    class ViewHolder(itemView: View) : CementViewHolder(itemView)
}
