/*
 * Shows one user's avatar as a list row built on Cement models. getLayoutRes names the row layout,
 * and getViewHolderCreator wraps the inflated view in a ViewHolder whose view binding is made
 * once. bindData then loads the user's photo thumbnail into the avatar through that binding.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedDetailLikeUserBinding

class FeedDetailLikeUserItemModel(val user: UserInfoBean) :
    CementModel<FeedDetailLikeUserItemModel.ViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        // Only the thumbnail URL of the user's photo is used, and it is loaded again on every
        // bind.
        holder.binding.feedDetailLikeUserAvatar.load(user.photo.thumbnail)
    }


    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_detail_like_user
    }

    /**
     * The binding is created once per holder, so bindData only sets view fields and does no view
     * lookups.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemFeedDetailLikeUserBinding.bind(itemView)
    }
}
