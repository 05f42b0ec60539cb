/*
 * Shows one like entry: the liker's avatar, name and when the like happened. bindData reads the
 * FeedLikeBean given at construction and falls back to empty strings when the user or photo is
 * null. It passes the seconds-based timestamp through the private formatTimeStamp extension, which
 * scales it to milliseconds before TimeUtils formats it.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.FeedLikeBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedLikeUserInfoBinding
import com.zenmerex.vchat.utils.TimeUtils

class FeedLikeItemModel(val feedLikeBean: FeedLikeBean) :
    CementModel<FeedLikeItemModel.ViewHolder>() {


    // Timestamp is in seconds; TimeUtils expects milliseconds
    private fun Long.formatTimeStamp(): String = TimeUtils.getTimeFormat(this * 1000)

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)


        // A null user or photo falls back to an empty string, here and for the name below, so a
        // like with no user info still binds without a NullPointerException.
        holder.binding.headerIcon.load(feedLikeBean.user?.photo?.thumbnail ?: "")
        holder.binding.userName.text = feedLikeBean.user?.name ?: ""
        // For example, a timeStamp of 1700000000 seconds becomes 1700000000000 milliseconds before
        // TimeUtils formats it.
        holder.binding.likeTime.text = feedLikeBean.timeStamp.formatTimeStamp()


    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_like_user_info
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is created once per holder, so each bind only sets text and images.
         */
        val binding = LayoutItemFeedLikeUserInfoBinding.bind(itemView)
    }
}
