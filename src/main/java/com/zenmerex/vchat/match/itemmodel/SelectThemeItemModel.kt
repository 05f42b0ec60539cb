/*
 * A list item for choosing a topic. It shows the topic name with a checkbox, and when selected it
 * uses a green bordered background and green text. Otherwise it uses a grey border and black text.
 * Row identity comes from the topic id. Content is the same only when both the bean and the
 * selection flag match, so toggling isSelected makes the row re-bind.
 */
package com.zenmerex.vchat.match.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.databinding.ItemSelectThemeBinding

/**
 * Both fields are var, so a caller can change the bean or the selection and then refresh the list.
 */
class SelectThemeItemModel(var data: SelectTopicBean, var isSelected: Boolean = false) : CementModel<SelectThemeItemModel.ItemHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        with(holder.binding){
            tvName.text = data.name
            checkbox.isChecked = isSelected
            // Both branches set the background and the text colour, so a recycled holder never
            // keeps a style from its earlier row.
            if(isSelected){
                rootView.setBackgroundResource(R.drawable.bg_ff00d381_corners_10_stroke_1)
                tvName.setTextColor(ColorUtils.getSafeColor("#FF00D381"))
            }else{
                rootView.setBackgroundResource(R.drawable.bg_d8b1b2b8_corners_10_stroke_1)
                tvName.setTextColor(ColorUtils.getSafeColor("#FF000000"))
            }
        }
    }


    override fun getLayoutRes() = R.layout.item_select_theme

    /**
     * Including isSelected means a changed selection counts as changed content even when the bean
     * is equal.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if(item is SelectThemeItemModel){
            item.data == this.data && item.isSelected == this.isSelected
        }else{
            super.isContentTheSame(item)
        }

    }

    /**
     * Two items with the same topic id count as one row, even when the name or selection differs.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if(item is SelectThemeItemModel){
            item.data.id == this.data.id
        }else{
            super.isItemTheSame(item)
        }
    }



    /**
     * The binding is made once per holder from the inflated view, so bindData never looks views up
     * again.
     */
    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemSelectThemeBinding.bind(view)
    }
}
