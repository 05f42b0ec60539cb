package com.zenmerex.vchat.label.view

import android.view.View

import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemProfileLabelNotLightTitleBinding

/**
 * Fixed header for the unlit section; it takes no data, so binding does nothing beyond the base
 * class.
 */
class ProfileLabelNotLightTitleItemModel : d<ProfileLabelNotLightTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return h_2 { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_label_not_light_title

    class ViewHolder(itemView: View) : e_2(itemView) {
        val binding = ItemProfileLabelNotLightTitleBinding.bind(itemView)
    }
}
