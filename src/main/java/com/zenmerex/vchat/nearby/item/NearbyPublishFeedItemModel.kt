/*
 * Shows a fixed publish prompt row in the nearby list. It carries no data, supplies its own layout
 * and holder, and on bind only rounds the button background.
 */
package com.zenmerex.vchat.nearby.item

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemNearbyPublishFeedBinding
import com.zenmerex.vchat.utils.dp

class NearbyPublishFeedItemModel : CementModel<NearbyPublishFeedItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The 20 dp corner radius is applied again on every bind, not once per view.
        holder.binding.publishItemBtnBackground.setRadius(20.dp)
    }

    override fun getLayoutRes(): Int = R.layout.layout_item_nearby_publish_feed


    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemNearbyPublishFeedBinding = LayoutItemNearbyPublishFeedBinding.bind(itemView)

        init {
            // The whole row is made clickable once, when the holder is created, rather than on
            // each bind.
            itemView.isClickable = true
        }
    }
}
