/*
 * Shows one image, loaded from path, as a list item. The ViewHolder binds the layout and
 * configures the root view once when it is created, while bindData reloads the image each time the
 * model is bound to a holder.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemPublishFeedBinding
import com.zenmerex.vchat.utils.getDp
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class PublishFeedItemModel(val path: String) :
    CementModel<PublishFeedItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * This setup runs once per view, not once per bind, so it holds for every model later
         * bound to this holder.
         */
        val binding:LayoutItemPublishFeedBinding = LayoutItemPublishFeedBinding.bind(itemView).apply {
            itemView.isClickable = true
            itemView.setRadius(getDp(10))
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object :ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.ivFeed.load(path)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_publish_feed
    }
}
