/*
 * Full-width default row in the label picker. Binding shows a border and a check image only while
 * isSelect is set, so a change in selection appears only after a rebind.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.databinding.ItemDefaultLabelSelectBinding

class DefaultLabelSelectItemModel(data: LabelDetailBean) :
    BaseSelectLabelItemModel<DefaultLabelSelectItemModel.ViewHolder>(data) {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder = ViewHolder(view)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        // Both views toggle together from the flag the dialog wrote before this bind.
        holder.binding.itemDefaultLabelSelectBorder.isVisible = isSelect
        holder.binding.itemDefaultLabelSelectImage.isVisible = isSelect
    }

    override fun getLayoutRes() = R.layout.item_default_label_select

    class ViewHolder(itemView: View) : BaseSelectLabelItemModel.ViewHolder(itemView) {
        /**
         * The view binding is resolved once per holder, when the holder is created.
         */
        val binding: ItemDefaultLabelSelectBinding = ItemDefaultLabelSelectBinding.bind(itemView)
    }
}
