/*
 * Declares a fixed list item with no data. It has no bindData override, so all of its look comes
 * from the layout and from the setup done once when the ViewHolder is created.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemPrivacyFeedBinding
import com.zenmerex.vchat.utils.getDp
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class PrivacyAlbumItemModel : CementModel<PrivacyAlbumItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * Runs once per inflated view: it marks the root clickable and passes getDp(60) to
         * setRadius on ivPrivacyFeed.
         */
        val binding:LayoutItemPrivacyFeedBinding = LayoutItemPrivacyFeedBinding.bind(itemView).apply {
            itemView.isClickable = true
            ivPrivacyFeed.setRadius(getDp(60))
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object :ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_privacy_feed
    }
}
