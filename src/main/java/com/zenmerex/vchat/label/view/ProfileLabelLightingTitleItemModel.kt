/*
 * Binds one section-title row in a cement RecyclerView adapter: the view is inflated from
 * getLayoutRes, wrapped by the ViewHolder, and the caller's string is written into its title text.
 */
package com.zenmerex.vchat.label.view

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemProfileLabelLightingTitleBinding

class ProfileLabelLightingTitleItemModel(val data : String) : CementModel<ProfileLabelLightingTitleItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The text is reset on every bind, so a recycled holder always shows this model's string.
        holder.binding.itemProfileLabelLightingTitle.text = data
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_label_lighting_title

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemProfileLabelLightingTitleBinding.bind(itemView)

    }
}
