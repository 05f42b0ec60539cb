package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemLabelSelectEndBinding

/**
 * Closing row of the label selection list; it carries no data and only shows its layout.
 */
class LabelSelectEndItemModel : d<LabelSelectEndItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }

    override fun getLayoutRes() = R.layout.item_label_select_end

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : e_2(itemView) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        val binding = ItemLabelSelectEndBinding.bind(itemView)
    }
}
