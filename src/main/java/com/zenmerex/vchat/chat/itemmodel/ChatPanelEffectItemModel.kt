/*
 * Adapter item for one effect in an effect picker list. bindData maps the WEffectV2 cover, name
 * and downloadStatus, plus the isSelected flag, onto a selected mark, a progress bar and a
 * download flag. isItemTheSame and isContentTheSame let the Cement adapter's diffing match rows
 * and decide when a rebind is needed.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.recoder.WEffectV2
import com.zenmerex.vchat.databinding.LayoutItemDialogEffectListBinding

class ChatPanelEffectItemModel(val effect: WEffectV2, val isSelected: Boolean) :
    CementModel<ChatPanelEffectItemModel.ViewHolder>() {


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                val binding = LayoutItemDialogEffectListBinding.bind(view)
                return ViewHolder(binding)
            }
        }
    }


    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The row at adapter position 0 gets no selected-mark drawable, and every later row gets
        // ic_effect_selected.
        if (holder.adapterPosition == 0) {
            holder.binding.ivSelected.setImageDrawable(null)
        } else {
            holder.binding.ivSelected.setImageResource(R.mipmap.ic_effect_selected)
        }
        ImageLoadUtils.loadImage(holder.binding.cover, effect.cover, R.drawable.ic_placeholder)
        // This visibility is set after the drawable. The downloadStatus 2 check below can hide the
        // mark again, so that check must stay after this line.
        holder.binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.binding.text.text = effect.name
        // When downloadStatus is 2, the progress bar is shown and the selected mark is hidden,
        // even if isSelected is true.
        if (effect.downloadStatus == 2) {
            holder.binding.progressBar.visibility = View.VISIBLE
            holder.binding.ivSelected.visibility = View.GONE
        } else {
            holder.binding.progressBar.visibility = View.GONE
        }
        // The download flag shows only for statuses other than 1 and 2. For example, status 0
        // shows it, while status 1 or 2 hides it.
        holder.binding.downloadFlag.visibility =
            if (effect.downloadStatus == 2
                || effect.downloadStatus == 1
            ) View.GONE
            else View.VISIBLE
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is ChatPanelEffectItemModel) {
            item.effect == this.effect && item.isSelected == isSelected && item.effect.downloadStatus == item.effect.downloadStatus
        } else {
            super.isItemTheSame(item)
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ChatPanelEffectItemModel) {
            // Row identity depends on the effect name alone, so two effects that share a name
            // count as the same row.
            item.effect.name == this.effect.name
        } else {
            super.isItemTheSame(item)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_dialog_effect_list
    }


    class ViewHolder(var binding: LayoutItemDialogEffectListBinding) : CementViewHolder(binding.root)


}
