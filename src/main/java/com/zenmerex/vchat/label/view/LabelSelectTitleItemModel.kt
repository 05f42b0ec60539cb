package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemLabelSelectTitleBinding

/**
 * Section title row in the label selection list; data is shown exactly as given.
 */
class LabelSelectTitleItemModel(val data: String) : d<LabelSelectTitleItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Set on every bind, because recycled holders still show the previous row's title.
        holder.binding.itemLabelTitle.text = data
    }

    override fun getLayoutRes() = R.layout.item_label_select_title

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : e_2(itemView) {
        val binding = ItemLabelSelectTitleBinding.bind(itemView)
    }
}
