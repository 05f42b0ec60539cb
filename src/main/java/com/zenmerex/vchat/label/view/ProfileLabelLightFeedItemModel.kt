/*
 * Binds one label to a card that shows its icon, its name and up to three cover thumbnails, with a
 * "+N" overlay when the label has more than three items. Every image view gets either a loaded
 * cover or a placeholder on each bind, so a recycled holder keeps no stale image. The card's
 * margins depend on its adapter position.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import android.view.ViewGroup
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemProfileLabelLightFeedBinding
import com.zenmerex.vchat.utils.getDp

class ProfileLabelLightFeedItemModel(val data: LabelDetailBean) :
    CementModel<ProfileLabelLightFeedItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator {
            ViewHolder(it)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_profile_label_light_feed
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        holder.binding.ivLabelIcon.load(data.icon)

        holder.binding.tvLabelName.text = data.name

        // The three checks cascade, and a later branch overwrites an earlier one. With one cover,
        // slot 1 loads it and slots 2 and 3 get the placeholder. With two covers, only slot 3 gets
        // the placeholder. With none, all three do.
        if (data.covers.isNotEmpty()) {
            holder.binding.ivLabelFeed1.load(data.covers[0])
        } else {
            holder.binding.ivLabelFeed1.setImageResource(R.drawable.bg_ffffff_corners_7)
            holder.binding.ivLabelFeed2.setImageResource(R.drawable.bg_ffffff_corners_7)
            holder.binding.ivLabelFeed3.setImageResource(R.drawable.bg_ffffff_corners_7)
        }

        if (data.covers.size > 1) {
            holder.binding.ivLabelFeed2.load(data.covers[1])
        } else {
            holder.binding.ivLabelFeed2.setImageResource(R.drawable.bg_ffffff_corners_7)
            holder.binding.ivLabelFeed3.setImageResource(R.drawable.bg_ffffff_corners_7)
        }

        if (data.covers.size > 2) {
            holder.binding.ivLabelFeed3.load(data.covers[2])
        } else {
            holder.binding.ivLabelFeed3.setImageResource(R.drawable.bg_ffffff_corners_7)
        }

        // The radius is reapplied on every bind along with the images, 15dp on each thumbnail and
        // on the mask.
        holder.binding.ivLabelFeed1.setRadius(15.getDp())
        holder.binding.ivLabelFeed2.setRadius(15.getDp())
        holder.binding.ivLabelFeed3.setRadius(15.getDp())

        holder.binding.ivLabelFeedMask.setRadius(15.getDp())

        // The count beyond the three thumbnails is shown: totalCount 5 gives "+2". The mask and
        // the text are always shown or hidden together.
        if (data.totalCount > 3) {
            holder.binding.ivLabelFeedMask.visibility = View.VISIBLE
            holder.binding.tvLabelFeedMore.visibility = View.VISIBLE
            holder.binding.tvLabelFeedMore.text = "+${data.totalCount - 3}"
        } else {
            holder.binding.tvLabelFeedMore.visibility = View.GONE
            holder.binding.ivLabelFeedMask.visibility = View.GONE
        }

        holder.binding.labelFeedContainer.apply {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams

            // Position 0 gets 15dp on both sides, and every other position only at its end, so
            // neighbours are one 15dp gap apart. NO_POSITION (-1) falls into the else branch.
            if (holder.adapterPosition == 0) {
                layoutParams.marginStart = 15.getDp()
                layoutParams.marginEnd = 15.getDp()
            } else {
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 15.getDp()
            }

            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            this.layoutParams = layoutParams
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is created once per holder, so bindData reuses the same view references on
         * every bind.
         */
        val binding: ItemProfileLabelLightFeedBinding =
            ItemProfileLabelLightFeedBinding.bind(itemView)
    }
}
