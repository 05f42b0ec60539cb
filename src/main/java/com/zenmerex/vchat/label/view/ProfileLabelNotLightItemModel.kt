/*
 * Builds one list row for a label that is not yet lit, for use in a cement RecyclerView adapter.
 * bindData fills in the name, icon and pass/target counts, then sets the background's start and
 * end margins from notLightIndex.
 */
package com.zenmerex.vchat.label.view

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemProfileLabelNotLightBinding
import com.zenmerex.vchat.utils.getDp

/**
 * notLightIndex is the row's position among not-lit items, used only for the even/odd margin
 * choice.
 */
class ProfileLabelNotLightItemModel(val data: LabelDetailBean, val notLightIndex :Int, ) : CementModel<ProfileLabelNotLightItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemProfileLabelBackground.setRadius(20.getDp())
        holder.binding.itemProfileLabelName.text = data.name
        holder.binding.itemProfileLabelImage.load(data.icon)
        holder.binding.itemProfileLabelInfo.text = "点亮进度 ${data.passCount}/${data.targetCount}"
        holder.binding.itemProfileLabelBackground.apply {
            // This cast throws if the background's parent is not a ConstraintLayout.
            val constrain = layoutParams as ConstraintLayout.LayoutParams
            // Even index 0 gets start 15dp and end 5dp; odd index 1 gets start 0 and end 15dp.
            // Both margins are set in each branch, so a recycled view never keeps values from its
            // last binding.
            if (notLightIndex % 2 == 0){
                constrain.marginStart = 15.getDp()
                constrain.marginEnd = 5.getDp()
            }else{
                constrain.marginStart = 0
                constrain.marginEnd =15.getDp()
            }
            // Assigning layoutParams back makes the view request a new layout, so the changed
            // margins take effect.
            layoutParams = constrain
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_label_not_light

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemProfileLabelNotLightBinding.bind(itemView)
    }
}
