/*
 * Binds a fixed title row in a cement RecyclerView adapter. The model holds no data; the
 * ViewHolder binds the view inflated from getLayoutRes, and everything shown comes from that
 * layout.
 */
package com.zenmerex.vchat.label.view

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemProfileLabelNotLightTitleBinding

class ProfileLabelNotLightTitleItemModel : CementModel<ProfileLabelNotLightTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    /**
     * The layout is static, so there is nothing to set beyond the base binding.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_label_not_light_title

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemProfileLabelNotLightTitleBinding.bind(itemView)
    }
}
