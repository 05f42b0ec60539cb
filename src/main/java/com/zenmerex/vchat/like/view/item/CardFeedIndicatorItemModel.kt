/*
 * Draws one dot of a card feed page indicator, highlighting the dot whose adapter position equals
 * the model's selectPosition.
 */
package com.zenmerex.vchat.like.view.item

import android.graphics.Color
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemCardFeedIndicatorBinding
import com.zenmerex.vchat.utils.getDp

class CardFeedIndicatorItemModel(var selectPosition: Int) : CementModel<CardFeedIndicatorItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = object : ViewHolderCreator<ViewHolder> {
        override fun create(itemView: View): ViewHolder {
            return ViewHolder(itemView)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The comparison happens only at bind time. After selectPosition changes, the dot shows
        // the new state only once the item is bound again.
        if (selectPosition == holder.adapterPosition) {
            holder.binding.itemIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            // Alpha 0x80 (128 of 255) makes unselected dots white at about half opacity, against
            // fully opaque white for the selected one.
            holder.binding.itemIndicator.setBackgroundColor(Color.parseColor("#80ffffff"))
        }
    }

    override fun getLayoutRes(): Int = R.layout.layout_item_card_feed_indicator

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        val binding = LayoutItemCardFeedIndicatorBinding.bind(itemView)

        init {
            itemView.isClickable = true
            // The corner radius is 2 dp, in pixels from getDp, applied once when the holder is
            // created rather than on every bind.
            binding.itemIndicator.setRadius(getDp(2))
        }

    }
}
