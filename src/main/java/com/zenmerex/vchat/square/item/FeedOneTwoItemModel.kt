/*
 * Binds a feed detail bean into the "HALF" square cell. bindData rounds only the top corners, sets
 * the image to a square of side SquareItemHelper.two, hides the hot counter and loads the icon of
 * the first content item. When the user has badges, it then refreshes the badge row. The creator
 * and ViewHolder follow the same pattern as the one-third cell: one layout binding per view, and a
 * clickable row.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedOneTwoBinding
import com.zenmerex.vchat.utils.getDp

/**
 * Square feed cell tagged "HALF", sized by SquareItemHelper.two. It reuses the
 * feedOneThirdImage view id from its own layout.
 */
class FeedOneTwoItemModel(feedDetailBean: FeedDetailBean) : BaseSquareFeedItemModel<FeedOneTwoItemModel.ViewHolder>(feedDetailBean, "HALF"), IOneTwoItemModel {
    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_one_two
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
        // Each top corner is rounded by getDp(15) only when its flag is true. Both bottom radii
        // are 0.
        val ltRadius = if (topLeftRadius) getDp(15) else 0
        val rtRadius = if (topRightRadius) getDp(15) else 0
        holder.binding.rootView.setRadius(ltRadius, rtRadius, 0, 0)
        // The params are written back after editing so the image is laid out again at the "two"
        // size. The float side is truncated, so 180.7 becomes 180.
        val one = holder.binding.feedOneThirdImage.layoutParams
        one.apply {
            width = SquareItemHelper.two.toInt()
            height = SquareItemHelper.two.toInt()
        }
        holder.binding.feedOneThirdImage.layoutParams = one
        // The hot count text is set while its container stays GONE in this cell.
        holder.binding.feedHotContainer.visibility = View.GONE
        holder.binding.feedHotContent.text = feedDetailBean.hot.toString()
        // The first content item decides the icon. Video, image and burst_frames all load its
        // icon. An empty list or any other type leaves the image view untouched.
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
        // The badge refresh needs a non-null user and non-null badges. Otherwise the badge view is
        // left as it was.
        feedDetailBean.user?.let {
            it.badges?.let {
                holder.binding.badgeView.refresh("small", it)
            }
        }
    }
    class ViewHolder(itemView: View) : BaseSquareFeedItemModel.ViewHolder(itemView) {
        val binding = LayoutItemFeedOneTwoBinding.bind(itemView)
        /**
         * Every holder built here is clickable from creation.
         */
        init {
            itemView.isClickable = true
        }
    }
}
