/*
 * Binds a fixed icon and hint into the empty-state row; the icon must be a drawable resource id,
 * and the holder keeps its view binding for reuse across binds.
 */
package com.zenmerex.vchat.follow.item

import android.view.View
import androidx.annotation.DrawableRes
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFollowEmptyBinding

/**
 * The empty row of the friend, follow and fans lists: an icon and a hint.
 */
class FollowNormalItemModel(val hint: String, @DrawableRes val icon: Int) :
    CementModel<FollowNormalItemModel.ViewHolder>() {

    override fun getViewHolderCreator() = ViewHolderCreator { ViewHolder(it) }

    override fun getLayoutRes() = R.layout.layout_item_follow_empty

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Both values come from the constructor, so one model always shows the same state; a
        // different hint or icon needs a new model.
        holder.binding.ivIcon.setImageResource(icon)
        holder.binding.tvHint.text = hint
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemFollowEmptyBinding.bind(itemView)
    }
}
