/*
 * Renders one tile of an effect panel list from a WEffectV2, showing its cover, name, a selection
 * mark, a progress bar and a download flag. The two diff checks compare the effect, the selection
 * and the downloadStatus captured when the model was built, so a newer status needs a new model
 * before the list rebinds the tile.
 */
package com.zenmerex.vchat.moment.itemmodel

import android.view.View

import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.recoder.WEffectV2
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemMomentEffectPanelBinding
import com.zenmerex.vchat.utils.dp

class MomentPanelEffectItemModel(val effect: WEffectV2, val isSelected: Boolean, val downloadStatus: Int = effect.downloadStatus) : CementModel<MomentPanelEffectItemModel.ViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(LayoutItemMomentEffectPanelBinding.bind(view))
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The tile at adapter position 0 gets no mark image, while every other tile shows the send
        // icon when selected.
        if (holder.adapterPosition == 0) {
            holder.binding.ivSelected.setImageDrawable(null)
        } else {
            holder.binding.ivSelected.setImageResource(R.drawable.ic_reply_feed_send)
        }
        ImageLoadUtils.loadImage(holder.binding.cover, effect.cover, R.drawable.ic_placeholder)
        holder.binding.ivSelected.isVisible = isSelected
        holder.binding.text.text = effect.name
        // status 2: download in progress
        if (effect.downloadStatus == 2) {
            holder.binding.progressBar.isVisible = true
            holder.binding.ivSelected.isVisible = false
        } else {
            holder.binding.progressBar.isVisible = false
        }
        // The flag shows for any status other than 1 and 2, for example 0 or 3, and hides for
        // status 1 or 2.
        holder.binding.downloadFlag.isVisible = !(effect.downloadStatus == 2 || effect.downloadStatus == 1)
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is MomentPanelEffectItemModel) item.effect == this.effect && item.isSelected == this.isSelected && item.downloadStatus == this.downloadStatus
        else super.isItemTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Two models stand for the same tile when their effects are equal and also carry the same
        // name.
        return if (item is MomentPanelEffectItemModel) item.effect == this.effect && item.effect.name == this.effect.name
        else super.isItemTheSame(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_moment_effect_panel
    }

    class ViewHolder(var binding: LayoutItemMomentEffectPanelBinding) : CementViewHolder(binding.root) {
        init {
            // Rounds the cover corners once, when the holder is created, rather than on every
            // bind.
            binding.cover.setRadius(12.dp)
        }
    }

}
