/*
 * Recycler item model for the closing row of the label selection list. It inflates
 * item_label_select_end and fills in no data. The creator builds a ViewHolder for each inflated
 * view, and that holder binds ItemLabelSelectEndBinding.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemLabelSelectEndBinding

class LabelSelectEndItemModel : CementModel<LabelSelectEndItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }

    override fun getLayoutRes() = R.layout.item_label_select_end

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is made once in the holder's constructor and is reused each time the row is
         * rebound.
         */
        val binding = ItemLabelSelectEndBinding.bind(itemView)
    }
}
