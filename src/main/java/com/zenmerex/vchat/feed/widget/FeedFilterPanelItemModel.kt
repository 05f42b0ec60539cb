/*
 * Binds one FeedFilter as a chip in the horizontal filter list, with a cover image, a name and a
 * selection overlay shown only while isSelected is true. The panel sets isSelected and rebinds,
 * while isFirst and isLast only change the outer margins. The two comparison methods let the
 * adapter's diffing match items by filter and rebind them when the selection changes.
 */
package com.zenmerex.vchat.feed.widget

import android.view.View
import android.view.ViewGroup
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.FeedFilter
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemFeedFilterPanelBinding
import com.zenmerex.vchat.utils.getDp

class FeedFilterPanelItemModel(
    val filter: FeedFilter,
    val filterIndex: Int = 0,
    var isSelected: Boolean,
    var isFirst: Boolean = false,
    var isLast: Boolean = false
) : CementModel<FeedFilterPanelItemModel.ViewHolder>() {

    /**
     * Margins are reset on each bind because a recycled view keeps the params of the item it
     * showed before.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val rootView = holder.binding.rootView
        val layoutParams = rootView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // First and last items get a wider outer margin
            layoutParams.marginStart = getDp(4)
            layoutParams.marginEnd = getDp(5)
            // If an item is both first and last, the isLast branch runs second and wins, giving
            // 4dp start and 15dp end.
            if (isFirst) {
                layoutParams.marginStart = getDp(15)
                layoutParams.marginEnd = getDp(5)
            }
            if (isLast) {
                layoutParams.marginStart = getDp(4)
                layoutParams.marginEnd = getDp(15)
            }
            // Reassigning the params requests a new layout with the changed margins.
            rootView.layoutParams = layoutParams
        }
        // A null cover URL is passed to load as an empty string.
        holder.binding.filterShowView.load(filter.showCoverUrl ?: "")
        holder.binding.text.text = filter.name
        holder.binding.select.visibility = if (isSelected) View.VISIBLE else View.GONE

    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(holderView: View): ViewHolder {
                return ViewHolder(LayoutItemFeedFilterPanelBinding.bind(holderView))
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_filter_panel
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is FeedFilterPanelItemModel) {
            // Both the filter objects and their mFilterId values must be equal.
            item.filter == filter && item.filter.mFilterId == filter.mFilterId
        } else {
            super.isItemTheSame(item)
        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is FeedFilterPanelItemModel) {
            // isSelected is compared so that a selection change counts as changed content and the
            // item is rebound.
            item.filter == filter && item.isSelected == isSelected
        } else {
            super.isItemTheSame(item)
        }
    }

    /**
     * Corner radii are set once when the holder is created, not on every bind.
     */
    class ViewHolder(var binding: LayoutItemFeedFilterPanelBinding) :
        CementViewHolder(binding.root) {
        init {
            binding.select.setRadius(getDp(10))
            binding.filterShowView.setRadius(getDp(10))
        }
    }

}
