/*
 * Shared base for selectable label rows: it holds the label data and a mutable selection flag that
 * the dialog sets and subclasses read when binding.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean

abstract class BaseSelectLabelItemModel<VH : BaseSelectLabelItemModel.ViewHolder>(val data: LabelDetailBean) : CementModel<VH>() {

    var isSelect: Boolean = false

    abstract class ViewHolder(itemView: View) : CementViewHolder(itemView)
}
