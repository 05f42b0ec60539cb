package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemPublishFeedMoreBinding
import com.zenmerex.vchat.utils.getDp
import h.m.b.a.a.BaseItemModel
import h.m.b.a.a.BaseViewHolder
import h.m.b.a.a.ViewHolderCreator

/**
 * Fixed "more" tile with no data, so it needs no bindData override.
 */
class PublishFeedMoreItemModel : BaseItemModel<PublishFeedMoreItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding:LayoutItemPublishFeedMoreBinding = LayoutItemPublishFeedMoreBinding.bind(itemView).apply {
            itemView.isClickable = true
            // Rounds the whole item view by 10 dp, matching the corners of the publish feed tile.
            itemView.setRadius(getDp(10))
        }
    }

    override val viewHolderCreator: ViewHolderCreator<ViewHolder>
        get() = object :ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_publish_feed_more
    }
}
