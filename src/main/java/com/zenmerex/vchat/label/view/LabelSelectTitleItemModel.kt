/*
 * Recycler item model for a section heading in the label selection list. It shows the
 * constructor's data string in the itemLabelTitle view. The ViewHolderCreator makes a holder for
 * each inflated view, and the holder binds ItemLabelSelectTitleBinding once.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemLabelSelectTitleBinding

class LabelSelectTitleItemModel(val data: String) : CementModel<LabelSelectTitleItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The text is set on every bind, so a recycled holder always shows this model's title
        // rather than a previous one.
        holder.binding.itemLabelTitle.text = data
    }

    override fun getLayoutRes() = R.layout.item_label_select_title

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is created once when the holder is built, which avoids a view lookup on
         * every bind.
         */
        val binding = ItemLabelSelectTitleBinding.bind(itemView)
    }
}
