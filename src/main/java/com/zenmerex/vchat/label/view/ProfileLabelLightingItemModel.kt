/*
 * Builds one list row for a label that is being lit, for use in a cement RecyclerView adapter. The
 * adapter asks getViewHolderCreator for a ViewHolder that wraps the view inflated from
 * getLayoutRes, then calls bindData, which copies the label's name, icon and pass/target counts
 * into the view binding. It also draws a progress bar and shows or hides a publish group according
 * to showPublish.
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
import com.zenmerex.vchat.databinding.ItemProfileLabelLightingBinding
import com.zenmerex.vchat.utils.getDp

class ProfileLabelLightingItemModel(val data: LabelDetailBean, val showPublish: Boolean) :
    CementModel<ProfileLabelLightingItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemProfileLabelBackground.setRadius(20.getDp())
        holder.binding.itemProfileLabelPublishBackground.setRadius(10.getDp())
        holder.binding.itemProfileLabelName.text = data.name
        holder.binding.itemNormalLabelImage.load(data.icon)
        holder.binding.itemProfileLabelInfo.text = "点亮进度 ${data.passCount}/${data.targetCount}"
        // A targetCount of zero would divide by zero, so the bar is reset to 0 instead; setting it
        // in both branches also clears any value left on a recycled holder.
        if (data.targetCount != 0){
            // Multiplying by 1.0f makes the division floating point, so 3 of 4 gives 0.75 rather
            // than being cut down to 0.
            val percentage = (data.passCount * 1.0f/data.targetCount)
            // The fraction is scaled to the bar's own max and truncated, so 0.75 with max 100
            // gives 75, and 2 of 3 gives 66.
            holder.binding.itemProfileLabelLightProgress.progress = (percentage * holder.binding.itemProfileLabelLightProgress.max).toInt()
        }else{
            holder.binding.itemProfileLabelLightProgress.progress = 0
        }
        // INVISIBLE hides the publish group but keeps its space, so the row layout does not shift
        // between rows.
        holder.binding.itemProfileLabelPublishGroup.visibility = if (showPublish) View.VISIBLE else View.INVISIBLE
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_label_lighting

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemProfileLabelLightingBinding.bind(itemView)
    }
}
