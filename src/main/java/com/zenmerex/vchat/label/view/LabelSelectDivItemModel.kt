/*
 * Recycler item model for the divider row in the label selection list. It inflates
 * item_label_select_div and binds nothing. ViewHolderCreator wraps each inflated view in a
 * ViewHolder, and that holder attaches ItemLabelSelectDivBinding.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemLabelSelectDivBinding

class LabelSelectDivItemModel : CementModel<LabelSelectDivItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }

    override fun getLayoutRes() = R.layout.item_label_select_div

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is created once per holder when it is constructed, not on every bindData
         * call.
         */
        val binding = ItemLabelSelectDivBinding.bind(itemView)
    }
}
