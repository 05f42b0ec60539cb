/*
 * Binds a feed detail bean into a square cell with a one-third-width image. bindData rounds only
 * the top corners, sizes the image to SquareItemHelper.third on both sides, loads the icon of the
 * first content item and refreshes the badge row. The nested ViewHolder binds the generated layout
 * once per view. getViewHolderCreator gives the adapter that holder type.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedOneThirdBinding
import com.zenmerex.vchat.utils.getDp

/**
 * Square feed cell tagged "ONE_THIRD", showing the first content item's icon at a side length of
 * SquareItemHelper.third.
 */
class FeedOneThirdItemModel(feedDetailBean: FeedDetailBean) : BaseSquareFeedItemModel<FeedOneThirdItemModel.ViewHolder>(feedDetailBean, "ONE_THIRD"), IOneThirdItemModel {
    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_one_third
    }
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // A top corner gets getDp(15) only when its base-class flag is set. Both bottom corners
        // always stay square.
        val ltRadius = if (topLeftRadius) getDp(15) else 0
        val rtRadius = if (topRightRadius) getDp(15) else 0
        holder.binding.rootView.setRadius(ltRadius, rtRadius, 0, 0)
        // The params object is edited in place and then assigned back, because setting
        // layoutParams makes the view request a new layout at the new size. toInt truncates the
        // float side length.
        val one = holder.binding.feedOneThirdImage.layoutParams
        one.apply {
            width = SquareItemHelper.third.toInt()
            height = SquareItemHelper.third.toInt()
        }
        holder.binding.feedOneThirdImage.layoutParams = one
        holder.binding.feedHotContainer.visibility = View.GONE
        holder.binding.feedHotContent.text = feedDetailBean.hot.toString()
        // Only the first content entry is shown. An empty list, or a type other than video, image
        // or burst_frames, loads nothing into the image view.
        if (!feedDetailBean.content.isEmpty()) {
            val bean = feedDetailBean.content[0]
            when (bean.type) {
                "video" -> {
                    holder.binding.feedOneThirdImage.load(bean.icon)
                }
                "image" -> {
                    holder.binding.feedOneThirdImage.load(bean.icon)
                }
                "burst_frames" -> {
                    holder.binding.feedOneThirdImage.load(bean.icon)
                }
            }
        }
        // The badge row is refreshed only when both the user and its badges are non-null, using
        // the "small" style.
        feedDetailBean.user?.let {
            it.badges?.let {
                holder.binding.badgeView.refresh("small", it)
            }
        }
    }
    class ViewHolder(itemView: View) : BaseSquareFeedItemModel.ViewHolder(itemView) {
        val binding = LayoutItemFeedOneThirdBinding.bind(itemView)
        /**
         * The holder is made clickable as soon as the creator builds it, before its first bind.
         */
        init {
            itemView.isClickable = true
        }
    }
}
