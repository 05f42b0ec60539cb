/*
 * Shows one label's icon as a list item, with a rounded highlight behind it when the label's id
 * matches selectId. The framework builds the holder from getLayoutRes's layout through the
 * creator, and bindData then fills it on each bind.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemProfileLabelLightIconBinding
import com.zenmerex.vchat.utils.getDp

class ProfileLabelLightIconItemModel(val data: LabelDetailBean) : CementModel<ProfileLabelLightIconItemModel.ViewHolder>() {
    /**
     * Compared with data.id on every bind, so set it before the item is bound or rebound.
     */
    var selectId = ""
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }


    /**
     * Binds the item view once, when the holder is created, so bindData reuses the same view
     * references.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemProfileLabelLightIconBinding = ItemProfileLabelLightIconBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemProfileLabelImage.load(data.icon)
        holder.binding.selectBackground.setRadius(getDp(15))
        holder.binding.selectBackground.visibility = if (selectId == data.id) View.VISIBLE else View.GONE
        holder.binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Only the item at adapter position 0 gets a 15dp start margin, while every item gets
            // a 5dp end margin, so the row's first icon sits 15dp in from the edge.
            if (holder.adapterPosition == 0) {
                marginStart = getDp(15)
                marginEnd = getDp(5)
            } else {
                marginStart = 0
                marginEnd = getDp(5)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_profile_label_light_icon
    }
}
