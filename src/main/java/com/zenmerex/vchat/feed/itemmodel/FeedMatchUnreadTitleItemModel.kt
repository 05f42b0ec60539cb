/*
 * Shows a "new matches" header, adding the unread count after the label when the count is not
 * zero. count is a var, so a caller can change it and rebind the row to update the label.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedMatchUnreadBinding

class FeedMatchUnreadTitleItemModel(var count: Int) : CementModel<FeedMatchUnreadTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // A count of 0 shows only the label, while 3 shows "新的匹配 3" and a negative value also
        // shows its number.
        if (count == 0) {
            holder.binding.itemUnreadText.text = "新的匹配"
        } else {
            holder.binding.itemUnreadText.text = "新的匹配 $count"
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_match_unread
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemFeedMatchUnreadBinding =  LayoutItemFeedMatchUnreadBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }

    }

}
