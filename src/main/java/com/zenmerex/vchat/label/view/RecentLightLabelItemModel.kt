/*
 * Builds one row for a recently lit label in a cement RecyclerView adapter. bindData loads the
 * icon, sets the name and a 45dp rounded icon background, and writes a line made from the label's
 * lightenTime passed through getLabelTime, followed by a fixed suffix.
 */
package com.zenmerex.vchat.label.view

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemRecentLightLabelBinding
import com.zenmerex.vchat.label.getLabelTime
import com.zenmerex.vchat.utils.getDp

/**
 * data is a var, so the label can be swapped on this model; the new value only appears once
 * bindData runs again.
 */
class RecentLightLabelItemModel(var data: LabelDetailBean) : CementModel<RecentLightLabelItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemRecentLabelIcon.load(data.icon)
        holder.binding.itemRecentLabelName.text = data.name
        holder.binding.itemRecentLabelIconBackground.setRadius(45.getDp())
        // Each bind turns lightenTime into text through getLabelTime.
        holder.binding.itemRecentLabelInfo.text = "${getLabelTime(data.lightenTime)} · 点亮"
    }

    override fun getLayoutRes(): Int = R.layout.item_recent_light_label

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemRecentLightLabelBinding.bind(itemView)

    }
}
