/*
 * Declares a fixed list item with no data. With no bindData override, its content is the layout
 * alone, plus the clickable flag and the setRadius call applied to the root when the ViewHolder is
 * created.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemPublishFeedMoreBinding
import com.zenmerex.vchat.utils.getDp
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class PublishFeedMoreItemModel : CementModel<PublishFeedMoreItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding:LayoutItemPublishFeedMoreBinding = LayoutItemPublishFeedMoreBinding.bind(itemView).apply {
            itemView.isClickable = true
            itemView.setRadius(getDp(10))
        }
    }

    /**
     * Returns a fresh creator on each call; the creator only wraps the given view in a ViewHolder.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object :ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_publish_feed_more
    }
}
