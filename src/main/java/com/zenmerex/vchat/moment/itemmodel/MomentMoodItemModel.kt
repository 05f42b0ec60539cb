/*
 * Shows one selectable mood choice with its emoji image and name. When the MoodBean or its url is
 * null, it falls back to a no-mood icon and a fixed label. The selected flag is kept on the model
 * so it survives rebinding: setSelected stores it and restyles the background only while a holder
 * is bound, and bindData applies it again after filling the views.
 */
package com.zenmerex.vchat.moment.itemmodel

import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemMomentMoodBinding

class MomentMoodItemModel(val moodBean: MoodBean?) : CementModel<MomentMoodItemModel.ItemHolder>() {
    /**
     * The currently bound holder, null while unbound; set in bindData and cleared in unbind.
     */
    private var holder: ItemHolder? = null

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> =
        object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }

    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
        holder?.let {
            if (selected) {
                it.binding.ivMomentMoodBg.setBackgroundResource(R.drawable.bg_white_10percent_stroke_corners_10)
            } else {
                it.binding.ivMomentMoodBg.setBackgroundResource(R.drawable.shape_f4f5f9_corner_10)
            }
        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        this.holder = holder
        holder.binding.apply {
            // A null bean and a null url both reach the run block and show the no-mood icon.
            moodBean?.url?.let { url ->
                ivMomentEmoji.load(url)
                if (url == null) {
                    ivMomentEmoji.setImageResource(R.mipmap.ic_moment_no_mood)
                }
            } ?: kotlin.run {
                ivMomentEmoji.setImageResource(R.mipmap.ic_moment_no_mood)
            }
        }

        // A null bean shows the fixed default label instead of a name.
        holder.binding.tvMomentEmoji.text = moodBean?.name ?: "没心情"
        // Applies the stored state again, because the reused view may still carry another item's
        // background.
        setSelected(selected)

    }

    override fun unbind(holder: ItemHolder) {
        super.unbind(holder)
        // Clears only when the holder matches the one last bound, so a newer binding stays in
        // place.
        if (this.holder == holder) {
            this.holder = null
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_moment_mood

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemMomentMoodBinding.bind(view)

        init {
            binding.root.setClickable(true)
        }

    }
}
