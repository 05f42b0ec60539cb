package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedMatchInfoBinding

/**
 * Static row: it carries no data, and binding only defers to the base class.
 */
class FeedMatchInfoItemModel : d<FeedMatchInfoItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) : e_2(itemView) {
        val binding = LayoutItemFeedMatchInfoBinding.bind(itemView)
        init {
            // Clickable so taps on this row are consumed rather than passed beneath it.
            itemView.isClickable = true
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_match_info
    }

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }
}
